/*
 * Item decoration whose left and right offsets come from spacing converted by the dp extension.
 */
package io.nordario.app.verification.shooting.fallback.confirm

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.library.common.extension.dp

/**
 * Adds horizontal spacing between items, none before the first or after the last.
 */
class ItemSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // With no adapter attached, it returns and leaves outRect unchanged.
        val gap = parent.adapter?.run {
            spacing.dp
        } ?: return
        // For three items with gap g, the offsets are 0/g, g/g and g/0, so neighbouring items are
        // 2g apart.
        outRect.set(
            if (position == 0) 0 else gap,
            0,
            if (position == parent.adapter?.itemCount?.minus(1)) 0 else gap,
            0
        )
    }
}
