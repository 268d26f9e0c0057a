/*
 * Draws an AI disclaimer banner: a thin divider line on top, then a row holding a tinted sparkles
 * icon, a small gap and the disclaimer text. The text is measured once up front, and that height
 * drives a custom layout modifier that sets the icon's minimum width and vertical offset. Callers
 * supply the three colors, while the text and style default to a string resource and the theme's
 * bodySmall style. A private preview renders it in black under the app theme.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.utils.PreviewThemes

/**
 * UI tests can use this tag to find the icon node.
 */
const val ZuicIcAiTag = "ZuicIcAiTag"

/**
 * The modifier is applied only to the outer column, not to the inner padded row.
 */
@Composable
fun AiDisclaimer(
    textColor: Color,
    imageColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    textDisclaimer: String = stringResource(R.string.zuia_generated_by_ai),
    textStyle: TextStyle = MaterialTheme.typography.bodySmall
) {

    Column(
        modifier = modifier,
    ) {
        Divider(
            modifier = Modifier.height(dimensionResource(R.dimen.zuic_ai_disclaimer_border_vertical_height)),
            color = borderColor
        )
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.zuic_ai_disclaimer_message_horizontal_padding),
                vertical = dimensionResource(R.dimen.zuic_ai_disclaimer_message_vertical_padding)
            )
        ) {
            val textMeasure = rememberTextMeasurer()
            // Keyed on text, style and measurer, so the measurement reruns only when one of them
            // changes. The measure call adds center alignment to the style, while the Text below
            // uses the style unchanged.
            val textHeight by remember(textDisclaimer, textStyle, textMeasure) {
                derivedStateOf {
                    textMeasure.measure(
                        textDisclaimer,
                        textStyle.copy(textAlign = TextAlign.Center)
                    ).size.height
                }
            }
            // Converts the measured pixel height to dp with the current density, and the layout
            // block converts it back with toPx.
            val newHeight = with(LocalDensity.current) { textHeight.toDp() }

            Image(
                modifier = Modifier
                    .testTag(ZuicIcAiTag)
                    .layout { measurable, constraints ->
                        // Centers the icon vertically against half of the measured text height
                        val placeable =
                            measurable.measure(
                                constraints.copy(
                                    minWidth = newHeight.toPx().toInt() / 2
                                )
                            )
                        // Integer division truncates each half. With a 40 px text height and a 16
                        // px tall icon, the offset is 20 - 8 = 12 px, and the minimum width is 20
                        // px.
                        val position = newHeight.toPx().toInt() / 2 - placeable.height / 2

                        // The reported size is the icon's own size, with the offset left out.
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, position)
                        }
                    },
                painter = painterResource(id = R.drawable.zuic_ic_ai_sparkles),
                colorFilter = ColorFilter.tint(imageColor),
                contentDescription = null
            )
            // Fixed horizontal gap between the icon and the text.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(R.dimen.zuic_horizontal_spacing_xxsmall)
                )
            )
            Text(
                text = textDisclaimer,
                color = textColor,
                style = textStyle
            )
        }
    }
}

/**
 * Preview only, using black for all three colors so the parts render against each preview theme.
 */
@PreviewThemes
@Composable
private fun PreviewAiDisclaimer() {
    UiComposeAndroidTheme {
        AiDisclaimer(
            textColor = Color.Black,
            imageColor = Color.Black,
            borderColor = Color.Black,
            textDisclaimer = stringResource(id = R.string.zuia_generated_by_ai)
        )
    }
}
