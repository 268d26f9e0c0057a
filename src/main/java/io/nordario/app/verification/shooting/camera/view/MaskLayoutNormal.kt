/*
 * Draws the same translucent mask as MaskLayout, with rounded transparent holes over its children,
 * but cuts holes only for visible children. Every hole uses fixed 60 px corner squares and no
 * inset. The header area, message guide, good-animation container and guidelines are skipped. When
 * fullMask is true, no hole is cut at all and children are drawn over an unbroken mask. A hole
 * follows its child's current bounds each time the layout redraws.
 */
package io.nordario.app.verification.shooting.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import io.nordario.app.domain.model.DetectType
import io.nordario.app.verification.R

class MaskLayoutNormal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // マスク
    private val maskPaint = Paint()
    private val clearPaint = Paint()

    // true の場合は領域を剥がさず、マスク全体を描画する
    var fullMask: Boolean = false

    var detectType: DetectType? = null

    override fun dispatchDraw(canvas: Canvas?) {
        if (isInEditMode) {
            // レイアウトエディタでの表示時はマスクを描画しない
            super.dispatchDraw(canvas)
            return
        }
        if (canvas == null) {
            // なぜかキャンバスが取得できない場合は無処理とする
            return
        }

        // マスクの描画のために、 xfermode 指定を有効にする
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // canvas にマスクを描画
        maskPaint.color = ContextCompat.getColor(context, R.color.nordario__translucent)
        // The mask is painted before the fullMask check, so the full-mask case still shows the
        // translucent layer.
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), maskPaint)

        // Children are still drawn over the mask here; only the hole cutting is skipped.
        if (fullMask) {
            super.dispatchDraw(canvas)
            return
        }

        // 表示中の子 View の領域を角丸で剥がす（透明にする）
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An invisible or gone child leaves no hole, so hiding a child also covers its area on
            // the next draw.
            if (child.visibility != View.VISIBLE ||
                child.id == R.id.header_area_layout ||
                child.id == R.id.message_guide_layout ||
                child.id == R.id.messageAreaGoodAnimationContainer ||
                child is Guideline
            ) {
                // Skipped children stay behind the mask.
                continue
            }
            // PorterDuff.Mode.CLEAR を指定
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            // 横方向の内側へのずらし幅、上側の角丸サイズ、下側の角丸サイズ（px）
            val (inset, topRound, bottomRound) = Triple(0, 60, 60)
            // The bounds are in this layout's coordinates, the same space as the canvas.
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // An unlaid-out child reports all zero edges; drawing would give a degenerate hole, so
            // it is skipped.
            if (left == 0f && top == 0f && right == 0f && bottom == 0f) {
                // すべて 0 の場合は無視
                continue
            }
            // Example: a child spanning 0 to 1000 by 0 to 600 gets a hole over that whole
            // rectangle, with each corner rounded to a 30 px radius, since each corner square is
            // 60 px.
            val path = Path().apply {
                // 先頭座標
                moveTo(left + inset, top)

                // 角：top-left
                val topLeftRect = RectF(left + inset, top, left + topRound + inset, top + topRound)
                // The arc runs from 180 to 270 degrees, the left middle to the top middle of its
                // square. arcTo first joins it to the current point with a line.
                arcTo(topLeftRect, 180f, 90f)
                lineTo(right - topRound - inset, top)

                // 角：top-right
                val topRightRect =
                    RectF(right - topRound - inset, top, right - inset, top + topRound)
                arcTo(topRightRect, 270f, 90f)
                // Ends at the start of the bottom-right arc, 30 px above the bottom.
                lineTo(right, bottom - bottomRound / 2)

                // 角：bottom-right
                val bottomRightRect = RectF(
                    right - bottomRound,
                    bottom - bottomRound,
                    right,
                    bottom
                )
                // Sweeps clockwise from the right edge's midpoint down to the bottom.
                arcTo(bottomRightRect, 0f, 90f)
                lineTo(left, bottom)

                // 角：bottom-left
                val bottomLeftRect =
                    RectF(left, bottom - bottomRound, bottomRound + left, bottom)
                arcTo(bottomLeftRect, 90f, 90f)
                // Closes the outline back at the top-left start point.
                lineTo(left + inset, top)
                close()
            }
            // CLEAR erases the mask under the path, leaving it transparent.
            canvas.drawPath(path, clearPaint)
        }

        // 親のdispatchDrawを呼び出して子ビューを描画
        super.dispatchDraw(canvas)
    }
}
