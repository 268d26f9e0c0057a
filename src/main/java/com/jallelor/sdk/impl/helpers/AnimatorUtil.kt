/*
 * Builds ValueAnimators that pass each frame's animated value to a caller lambda, cast to the type
 * the factory created. The float and int factories share the same repeat handling. The ARGB
 * factory adds an ease-in-out curve. The circle factory combines a float sweep with
 * CirclePointUpdater and ReverseOnRepeatListener through one shared sign cell. Callers start the
 * returned animator themselves.
 */
package com.jallelor.sdk.impl.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.jvm.internal.Ref

internal object AnimatorUtil {
    fun createFloatAnimator(
        start: Float,
        end: Float,
        duration: Long,
        repeatCount: Int = 0,
        repeatMode: Int = ValueAnimator.RESTART,
        onFloatUpdate: (Float) -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            // Only a positive count or -1 (ValueAnimator.INFINITE) is applied. Zero or any other
            // negative leaves the single default run, and repeatMode is then ignored.
            if (repeatCount > 0 || repeatCount == -1) {
                this.repeatCount = repeatCount
                this.repeatMode = repeatMode
            }
        }.also { it.addUpdateListener { anim -> notifyFloatUpdate(onFloatUpdate, anim) } }
    }
    private fun notifyFloatUpdate(onFloatUpdate:(Float)->Unit, anim: ValueAnimator) {
        onFloatUpdate(anim.animatedValue as Float)
    }
    fun createIntAnimator(
        start: Int,
        end: Int,
        duration: Long,
        repeatCount: Int = 0,
        repeatMode: Int = ValueAnimator.RESTART,
        onIntUpdate: (Int) -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofInt(start, end).apply {
            this.duration = duration
            if (repeatCount > 0 || repeatCount == -1) {
                this.repeatCount = repeatCount
                this.repeatMode = repeatMode
            }
        }.also { it.addUpdateListener { anim -> notifyIntUpdate(onIntUpdate, anim) } }
    }

    private fun notifyIntUpdate(onIntUpdate: (Int) -> Unit, anim: ValueAnimator) {
        onIntUpdate(anim.animatedValue as Int)
    }

    fun createArgbAnimator(
        start: Int,
        end: Int,
        duration: Long,
        onValueUpdate: (Int) -> Unit
    ): ValueAnimator {
        // ofArgb blends the colour channel by channel instead of interpolating the packed integer.
        return ValueAnimator.ofArgb(start, end).setDuration(duration)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
            }.also { it.addUpdateListener { anim -> notifyArgbUpdate(onValueUpdate, anim) } }
    }

    private fun notifyArgbUpdate(onValueUpdate: (Int) -> Unit, anim: ValueAnimator) {
        onValueUpdate(anim.animatedValue as Int)
    }

    fun createCirclePointAnimator(
        radius: Float,
        duration: Long,
        onValueUpdate: (PointF) -> Unit,
        onEnd: () -> Unit
    ): ValueAnimator {
        // Shared between the updater and the repeat listener, which flips its sign.
        val scale = Ref.FloatRef()
        // FloatRef starts at 0, which would make every x 0. Setting it to 1 makes the first pass
        // trace the right half.
        scale.element = 1f
        // Two reversed repeats give three passes. With radius 10 the point runs
        // (0,10)→(10,0)→(0,-10), then after the first flip (-10,0)→(0,10), then down the right
        // half again.
        return createFloatAnimator(
            start = radius,
            end = -radius,
            duration = duration,
            repeatCount = 2,
            repeatMode = ValueAnimator.REVERSE,
            onFloatUpdate = CirclePointUpdater(radius, onValueUpdate, scale)
        ).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addListener(ReverseOnRepeatListener(scale))
            it.addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd after a cancel, so onEnd runs on that path
                // too.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
    }
}
