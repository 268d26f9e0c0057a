/*
 * Overlays a pattern of face frames on a dimmed screen and punches a rounded window around the
 * current face. Views are stacked with the face frames at the bottom, then detect frames, then the
 * line overlay, then check marks on top. applyMarkPattern builds one view of each kind per mark
 * value and hands each list to its grid. The next onLayout pairs children that share a grid index
 * into FaceTarget objects. getFaceBounds and dispatchDraw read those targets, so both see an empty
 * list until a layout pass has run after the pattern is applied.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.verification.R.color as ColorIds
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel

class ShootingNormalRandomnessFacePlaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Bottom layer. It holds one FaceFrameImageView per mark value, in mark-list order, and that
     * index is what onLayout uses to pair it with the other grids.
     */
    private val faceFrameGrid = FaceFrameGridLayout(
        context = context,
        attrs = null
    )
    private val detectGrid = FaceFrameGridLayout(
        context = context,
        attrs = null
    )
    private val checkMarkGrid = FaceFrameGridLayout(
        context = context,
        attrs = null
    )
    /**
     * It is added between the detect grid and the check mark grid, so lines draw over detect
     * frames but under check marks.
     */
    internal val lineOverlay = LineOverlayView(context)

    /**
     * These are the raw mark values from the last applied pattern. Zero means an empty slot, and
     * each nonzero value becomes a target's order.
     */
    private var challenges: List<Int> = emptyList()

    private var frameViews: List<FaceFrameImageView> = emptyList()
    private var detectViews: List<FaceFrameOnDetectImageView> = emptyList()
    private var checkMarkViews: List<CheckMarkImageView> = emptyList()

    /**
     * Holds the nonzero slots sorted by mark value, so index 0 is the lowest mark. It is rebuilt
     * on every onLayout.
     */
    internal var targets: List<FaceTarget> = emptyList()
        private set

    /**
     * Children added later draw on top, so this order fixes the stacking of the four layers.
     */
    init {
        addView(faceFrameGrid)
        addView(detectGrid)
        addView(lineOverlay)
        addView(checkMarkGrid)
    }

    /**
     * A FacePlace ordinal indexes the sorted targets list, so ordinal 0 maps to the lowest mark
     * value. An out-of-range ordinal, or a call made before any layout, returns an empty Rect.
     */
    fun getFaceBounds(facePlace: ShootingNormalRandomnessViewModel.FacePlace): Rect {
        val target = targets.getOrNull(index = facePlace.ordinal)
        if (target == null) {
            return Rect()
        } else {
            val frameView = target.frameView
            // This adds the layout's own offset to the frame's position inside its parent grid,
            // which gives the frame's bounds in this layout's parent's coordinates.
            val left = x.toInt() + frameView.x.toInt()
            val top = y.toInt() + frameView.y.toInt()
            return Rect(
                left,
                top,
                left + frameView.width,
                top + frameView.height,
            )
        }
    }

    /**
     * Views are built here, but targets pick up the new pattern only on the next onLayout.
     */
    fun applyMarkPattern(markPattern: MarkPattern) {
        this.challenges = markPattern.marks
        this.frameViews = this.challenges.map {
            FaceFrameImageView(
                context,
                null
            ).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        when (it) {
                            // Values 1 to 4 pick their own face drawable. Any other value,
                            // including 0, gets the invisible face drawable.
                            1 -> DrawableResourceIds.face_1
                            2 -> DrawableResourceIds.face_2
                            3 -> DrawableResourceIds.face_3
                            4 -> DrawableResourceIds.face_4
                            else -> DrawableResourceIds.face_invisible
                        }
                    )
                )
                // Only 0 is hidden, so an unmapped nonzero value still makes a visible slot that
                // becomes a target.
                this.visibility = when (it != 0) {
                    true -> VISIBLE
                    else -> INVISIBLE
                }
                // Every frame starts faint. dispatchDraw raises the windowed frame to full
                // opacity.
                this.alpha = 0.15f
            }
        }
        // One detect view and one check mark view are built per frame, so all three grids have the
        // same child count and line up by index.
        this.detectViews = this.frameViews.map {
            FaceFrameOnDetectImageView(
                context,
                null
            ).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResourceIds.face_frame_on_detect
                    )
                )
                this.visibility = INVISIBLE
            }
        }
        this.checkMarkViews = this.frameViews.map {
            CheckMarkImageView(
                context,
                null
            ).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResourceIds.ic_check_small
                    )
                )
                this.visibility = INVISIBLE
            }
        }
        // Each grid gets its list in the same order, which is what lets onLayout pair children by
        // index.
        faceFrameGrid.arrangeViews(views = this.frameViews)
        detectGrid.arrangeViews(views = this.detectViews)
        checkMarkGrid.arrangeViews(views = this.checkMarkViews)
    }

    // Dims the whole view and cuts a rounded window around the first visible face frame.
    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // A hardware layer is set so the CLEAR paint below wipes the dim fill inside the window,
        // and children drawn afterwards show through it.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        val paint = Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.nordario__translucent)
        }
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)

        // Because targets are sorted by mark value, the first visible entry is the lowest-numbered
        // frame that is still visible.
        val visibleBounds = targets
            .filter { it.frameView.visibility == VISIBLE }
            .map {
                Rect(
                    it.frameView.left,
                    it.frameView.top,
                    it.frameView.right,
                    it.frameView.bottom,
                )
            }

        visibleBounds
            .firstOrNull()
            ?.let {
                // With margin 0, padding 60 and radius 60, the top corners are cut with 60-pixel
                // boxes and the bottom corners with a 60-pixel radius box.
                val (margin, padding, radius) = Triple(
                    first = 0,
                    second = 60,
                    third = 60,
                )
                // The window is trimmed by a sixth of the frame's height, using integer division,
                // at both top and bottom. For example, a frame 240 tall at top 0 gets a window
                // running from y 40 to y 200.
                val path = Path().apply {
                    moveTo(
                        (it.left + margin).toFloat(),
                        (it.top + it.height() / 6).toFloat()
                    ) // start at top left corner

                    arcTo(
                        RectF(
                            (it.left + margin).toFloat(),
                            (it.top + it.height() / 6).toFloat(),
                            (it.left + margin + padding).toFloat(),
                            (it.top + it.height() / 6 + padding).toFloat()
                        ), 180f, 90f
                    ) // arc top left corner

                    lineTo(
                        (it.right - padding - margin).toFloat(),
                        (it.top + it.height() / 6).toFloat()
                    ) // top side

                    arcTo(
                        RectF(
                            (it.right - padding - margin).toFloat(),
                            (it.top + it.height() / 6).toFloat(),
                            (it.right - margin).toFloat(),
                            (it.top + it.height() / 6 + padding).toFloat()
                        ), 270f, 90f
                    ) // arc top right corner

                    // The line stops radius/2 (30) above the window bottom. That point is where
                    // the 0° start of the following arc lies on its oval.
                    lineTo(
                        it.right.toFloat(),
                        (it.bottom - it.height() / 6 - radius / 2).toFloat()
                    )

                    arcTo(
                        RectF(
                            (it.right - radius).toFloat(),
                            (it.bottom - it.height() / 6 - radius).toFloat(),
                            it.right.toFloat(),
                            (it.bottom - it.height() / 6).toFloat()
                        ), 0f, 90f
                    ) // arc bottom right corner

                    lineTo(it.left.toFloat(), (it.bottom - it.height() / 6).toFloat())

                    arcTo(
                        RectF(
                            it.left.toFloat(),
                            (it.bottom - it.height() / 6 - radius).toFloat(),
                            (it.left + radius).toFloat(),
                            (it.bottom - it.height() / 6).toFloat()
                        ), 90f, 90f
                    ) // arc bottom left corner

                    lineTo((it.left + margin).toFloat(), (it.top + it.height() / 6).toFloat())
                    close()
                    // CLEAR sets the covered pixels to fully transparent, undoing the translucent
                    // fill inside the path.
                    val clearPaint = Paint().apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    }
                    canvas.drawPath(this, clearPaint)
                }

                // The same first visible frame is found again and raised from 0.15 to full
                // opacity.
                targets
                    .find { it.frameView.visibility == VISIBLE }
                    ?.frameView
                    ?.alpha = 1f
            }

        // Children are drawn last, on top of the dimmed layer and through the cleared window.
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The mark value at each index becomes the target's order. If any of the three grids lacks
        // a child of the expected type at that index, the slot is dropped.
        targets = challenges
            .mapIndexed { index, order ->
                val frameView = faceFrameGrid.getChildAt(index) as? FaceFrameImageView
                if (frameView == null) {
                    return@mapIndexed null
                } else {
                    val detectView = detectGrid.getChildAt(index) as? FaceFrameOnDetectImageView
                    if (detectView == null) {
                        return@mapIndexed null
                    } else {
                        val checkMarkView = checkMarkGrid.getChildAt(index) as? CheckMarkImageView
                        if (checkMarkView == null) {
                            null
                        } else {
                            FaceTarget(frameView, detectView, checkMarkView, order)
                        }
                    }
                }
            }
            .filterNotNull()
            .filter { it.order != 0 }
            .sortedBy { it.order }
    }
}
