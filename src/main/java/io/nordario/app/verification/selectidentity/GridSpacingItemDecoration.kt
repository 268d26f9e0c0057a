/*
 * Adds equal gaps around the items of a two-column grid, with 10-pixel gaps when useNewLayout is
 * true and 50 otherwise.
 */
package io.nordario.app.verification.selectidentity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 書類選択画面のリストの余白を設定するための itemdecoration
 *
 *
 * @property spanCount レイアウトの要素数
 * @property spacing 余白の点数
 */
class GridSpacingItemDecoration(useNewLayout: Boolean) : RecyclerView.ItemDecoration() {
    private val spanCount: Int = 2
    private val spacing: Int = if (useNewLayout) 10 else 50

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Outer edges get the full spacing and the inner edges each get half, so every gap is the
        // same width: with spacing 50, column 0 gets left 50 and right 25, and column 1 gets left
        // 25 and right 50.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
