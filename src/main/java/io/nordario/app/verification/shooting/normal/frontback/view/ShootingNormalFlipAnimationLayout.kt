/*
 * Flips a pair of face views, front and back, around the Y axis with 3D perspective, and shows an
 * OK mark on the current face. onAttachedToWindow finds the views by tag and must run before
 * startFlip. Each startFlip call moves state one step, FRONT to SIDE to BACK, or FRONT straight to
 * BACK when isthicknessRequired is false, and plays that step's AnimatorSet. The end listeners
 * pass the callback on.
 */
package io.nordario.app.verification.shooting.normal.frontback.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.nordario.app.domain.model.DetectType
import kotlin.math.cos

class ShootingNormalFlipAnimationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each one must be a descendant tagged flipFront, flipBack, flipFrontOk or flipBackOk; until
     * onAttachedToWindow sets them, reading them throws.
     */
    lateinit var frontView: View
    lateinit var backView: View
    lateinit var frontOkView: View
    lateinit var backOkView: View

    // 隆起ありなしで、アニメーションが大きく変わるので分岐させます。
    var isthicknessRequired: Boolean = true
    /**
     * Worked out once on first read and then cached, so reading it before frontView is laid out
     * fixes it at zero.
     */
    val widthOnSide: Double by lazy {
        (frontView.width * cos(-0.7853981633974483)).toDouble()
    }

    /**
     * Holds the current face. startFlip advances it, and showOkMark and onAttachedToWindow read
     * it. BACK and RANDOMNESS are end states where startFlip does nothing.
     */
    var state: DetectType = DetectType.FRONT

    /**
     * state changes when the set is built, not when it ends, so a second call during a step is
     * taken as the next step.
     */
    fun startFlip(callback: (() -> Unit)?) {
        when (state) {
            DetectType.FRONT -> {
                // True gives a two-step flip: this call only turns the face to 45 degrees and
                // leaves state at SIDE, and the next call finishes the turn.
                if (isthicknessRequired) {
                    // まず45度まで回す
                    val rotateDuration = HALF_FLIP_DURATION
                    val frontAnimator = ObjectAnimator.ofFloat(
                        frontView, "rotationY",
                        0f, -45f
                    ).apply {
                        duration = rotateDuration
                    }
                    val frontOkAnimator = ObjectAnimator.ofFloat(
                        frontOkView, "rotationY",
                        0F, -45f
                    ).apply {
                        duration = rotateDuration
                    }
                    frontAnimator.addListener(
                        FrontFlipEndListener(
                            this,
                            callback = callback
                        )
                    )
                    val animatorSet = AnimatorSet().apply {
                        state = DetectType.SIDE
                        playTogether(frontAnimator, frontOkAnimator)
                    }
                    animatorSet.start()
                } else {
                    // 2000の半分
                    val rotateDuration = FLIP_DURATION / 2
                    val frontAnimator = ObjectAnimator.ofFloat(
                        frontView, "rotationY",
                        0F, -180F
                    ).apply {
                        duration = FLIP_DURATION
                    }
                    val frontOkAnimator = ObjectAnimator.ofFloat(
                        frontOkView, "rotationY",
                        0F, -180F
                    ).apply {
                        duration = FLIP_DURATION
                    }
                    // 2000の半分のタイミングで表だったものが消える
                    val frontAnimator2 =
                        ObjectAnimator.ofFloat(frontView, "alpha", 1f, 0f).apply {
                            // A zero duration with a 1000 ms delay makes the fade an instant cut
                            // at the midpoint.
                            duration = 0
                            startDelay = rotateDuration
                        }

                    // 2000の半分のタイミングで裏だったものが表れる準備
                    val backAnimator2 = ObjectAnimator.ofFloat(backView, "alpha", 1f, 0f).apply {
                        // No delay: the back goes transparent at once, so it is not seen while it
                        // starts at 180 degrees.
                        duration = 0
                    }
                    val backAnimator3 = ObjectAnimator.ofFloat(backView, "alpha", 0f, 1f).apply {
                        duration = 0
                        startDelay = rotateDuration
                    }

                    // 180度から0度まで回して
                    val backAnimator4 =
                        ObjectAnimator.ofFloat(backView, "rotationY", 180F, 0F).apply {
                            duration = FLIP_DURATION
                        }.apply {
                            // The callback waits for this animator, which ends at 2000 ms with the
                            // front turn.
                            addListener(
                                FlipBackEndListener(
                                    this@ShootingNormalFlipAnimationLayout,
                                    callback = callback
                                )
                            )
                        }
                    // The back is made visible now, but it is faded to zero as soon as the set
                    // starts.
                    backView.visibility = VISIBLE
                    frontOkView.visibility = GONE
                    val animatorSet = AnimatorSet().apply {
                        state = DetectType.BACK
                        playTogether(
                            frontAnimator, frontOkAnimator, frontAnimator2,
                            backAnimator2, backAnimator3, backAnimator4
                        )
                    }
                    animatorSet.start()
                }
            }
            DetectType.SIDE -> {
                val rotateDuration = SIDE_FLIP_DURATION
                // Carries on from the 45-degree pose left by the first step. The front turns from
                // -45 to -180 and the back from 135 to 0. Both cover 135 degrees in 1500 ms, so
                // they stay 180 degrees apart.
                val frontAnimator = ObjectAnimator.ofFloat(
                    frontView, "rotationY",
                    -45f, -180f
                ).apply {
                    duration = rotateDuration
                }
                // SIDE_FLIP_DELAY is 1000 - 500 = 500 ms. At that point the 1 ms fades swap the
                // front for the back.
                val delay = SIDE_FLIP_DELAY
                // 縦に回転して回っている途中で、表だったものが消える
                val frontAnimatorAlphaDelayed = ObjectAnimator.ofFloat(frontView, "alpha", 1f, 0f).apply {
                    duration = 1.toLong()
                    startDelay = delay
                }
                val backAnimator = ObjectAnimator.ofFloat(
                    backView, "rotationY",
                    135F, 0F
                ).apply {
                    duration = rotateDuration
                }
                val backAnimatorAlpha0by0 = ObjectAnimator.ofFloat(backView, "alpha", 1f, 0f).apply {
                    duration = 0
                }

                // 縦に回転して回っている途中で、裏が透明から現れる
                val backAnimatorAlphaDelayed = ObjectAnimator.ofFloat(backView, "alpha", 0f, 1f).apply {
                        duration = 1.toLong()
                        startDelay = delay
                }

                backAnimator.addListener(SideFlipEndListener(this@ShootingNormalFlipAnimationLayout, callback = callback))
                backView.visibility = VISIBLE
                frontOkView.visibility = GONE
                val animatorSet = AnimatorSet().apply {
                    state = DetectType.BACK
                    playTogether(frontAnimator, frontAnimatorAlphaDelayed, backAnimator, backAnimatorAlpha0by0, backAnimatorAlphaDelayed)
                }
                animatorSet.start()
            }
            DetectType.BACK, DetectType.RANDOMNESS -> {
                // nop （完了）
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 1. タグからすべてのビューを取得する
        frontView = findViewWithTag("flipFront")
        backView = findViewWithTag("flipBack")
        frontOkView = findViewWithTag("flipFrontOk")
        backOkView = findViewWithTag("flipBackOk")
        // 2. 初期値を設定する
        // 2.1 フリップ面を設定
        frontView.visibility = if (state == DetectType.FRONT || state == DetectType.SIDE) VISIBLE else INVISIBLE
        backView.visibility = if (state == DetectType.BACK) VISIBLE else GONE
        // 2.2 okマーク画面を設定(初期は隠しとく)
        frontOkView.visibility = GONE
        backOkView.visibility = GONE

        // 3. フリップのやつ（3dCameraを設定）
        val scale: Float = resources.displayMetrics.density
        frontView.cameraDistance = 8000 * scale
        backView.cameraDistance = 8000 * scale
        frontOkView.cameraDistance = 8000 * scale

    }

    // 現在の面のOKマークの表示を切り替える
    fun showOkMark(isOk: Boolean) {
        // Returns quietly before attach, when the lateinit views are not set yet.
        if (!isAttachedToWindow) {
            return
        }
        when (state) {
            DetectType.FRONT, DetectType.SIDE -> {
                frontOkView.visibility = if(isOk) VISIBLE else GONE
            }
            DetectType.BACK -> backOkView.visibility = if(isOk) VISIBLE else GONE
            DetectType.RANDOMNESS -> Unit
        }
    }

    companion object {
        private const val FLIP_DURATION: Long = 2000L
        /**
         * HALF is 500 ms and SIDE is 1500 ms, so the two-step flip totals 2000 ms, the same as the
         * one-step FLIP_DURATION.
         */
        private val HALF_FLIP_DURATION: Long = 500f.toDurationMillis()
        private val SIDE_FLIP_DURATION: Long = 1500f.toDurationMillis()
        private val SIDE_FLIP_DELAY: Long = (1000f - HALF_FLIP_DURATION).toDurationMillis()
    }
}

/** A duration in milliseconds written as a Float, as an animator takes it. */
private fun Float.toDurationMillis(): Long = toLong()
