/*
 * Negates a shared float on each animator repeat, mirroring every later pass of the curve.
 */
package com.jallelor.sdk.impl.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

internal class ReverseOnRepeatListener(private val scale: Ref.FloatRef): AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator?) { scale.element *= -1f }
}
