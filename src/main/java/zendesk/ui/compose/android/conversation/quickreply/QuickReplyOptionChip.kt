/*
 * Draws a quick reply as a single Text whose modifier chain builds the chip: clip, outline, click
 * handling, then inner padding. The caller owns the interaction source and can watch its press
 * states.
 */
package zendesk.ui.compose.android.conversation.quickreply

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import zendesk.ui.compose.android.R

/**
 * A quick reply: its text in [color] inside a rounded outline of the same colour. Presses go through
 * [interactionSource], and a tap calls [onClick].
 */
@Composable
fun QuickReplyOptionChip(
    text: String,
    color: Color,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // One shape serves both the clip and the border, so the press indication and the outline
    // follow the same corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.zuic_quick_reply_corner_radius))
    // The order matters. Clipping before clickable keeps the press indication inside the rounded
    // corners. Padding after clickable lies inside the touch target, so the whole chip reacts to
    // taps.
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.bodyMedium,
        modifier = modifier
            .clip(shape)
            .border(dimensionResource(R.dimen.zuic_quick_reply_border_width), color, shape)
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen.zuic_spacing_medium),
                vertical = dimensionResource(R.dimen.zuic_spacing_x_small),
            ),
    )
}
