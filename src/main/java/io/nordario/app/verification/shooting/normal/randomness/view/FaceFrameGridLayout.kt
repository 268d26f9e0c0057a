/*
 * Lays out face frames and check marks in a three-column grid where every cell shares the width
 * equally and gets a margin chosen by its view type.
 */
package io.nordario.app.verification.shooting.normal.randomness.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import io.nordario.app.library.common.extension.dp

class FaceFrameGridLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : GridLayout(context, attrs) {
    fun arrangeViews(views: List<View>) {
        columnCount = 3
        // Integer division: nine views give three rows.
        rowCount = views.size / columnCount
        // Cleared first so repeated calls replace the grid rather than append to it.
        removeAllViews()
        views.forEach { addView(createGridLayoutParams(it)) }
    }

    private fun createGridLayoutParams(view: View): View {
        val margin = when (view) {
            is FaceFrameImageView,
            is FaceFrameOnDetectImageView -> FACE_FRAME_MARGIN
            is CheckMarkImageView -> CHECK_MARK_MARGIN
            else -> 0
        }
        val layoutParams = GridLayout.LayoutParams().apply {
            height = GridLayout.LayoutParams.WRAP_CONTENT
            // Zero width with the column weight set below lets the columns split the width
            // equally.
            width = 0.dp
            setMargins(margin, margin, margin, margin)
            setGravity(Gravity.CENTER)
            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        }
        view.layoutParams = layoutParams
        return view
    }
}

private const val FACE_FRAME_MARGIN = 15
private const val CHECK_MARK_MARGIN = 60
