package zendesk.ui.compose.android.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws the content flipped left to right in a right-to-left layout, so that directional icons point the reading
 * way.
 */
fun Modifier.mirror(): Modifier = drawWithContent {
    if (layoutDirection == LayoutDirection.Rtl) {
        scale(scaleX = -1f, scaleY = 1f) { this@drawWithContent.drawContent() }
    } else {
        drawContent()
    }
}
