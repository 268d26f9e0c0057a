/*
 * Renders an error message above a tappable retry row in Jetpack Compose, with two previews that
 * show short and long texts under each preview theme. RetryError stacks a bold, line-capped
 * message and the private RetryErrorButton in a horizontally centered, full-width column with
 * horizontal padding. The button is a Row of text, a small spacer and a tinted refresh icon, and
 * tapping anywhere on it calls onRetryButtonClick. The caller supplies the texts, colors and click
 * handler, while sizes come from theme values and Android resources.
 */
package zendesk.ui.compose.android.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.style.TextAlign

import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorButtonTextSize
import zendesk.ui.compose.android.theme.retryErrorTextLineHeight
import zendesk.ui.compose.android.theme.retryErrorTextSize
import zendesk.ui.compose.android.utils.PreviewThemes

@PreviewThemes
@Composable
private fun PreviewRetryError() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = "Something went wrong",
            retryButtonText = "Tap to refresh",
            retryErrorTextColor = Color.Red,
            retryButtonTextColor = Color.Blue,
            retryButtonIconColor = Color.Blue,
            onRetryButtonClick = {}
        )
    }
}

/**
 * Uses long texts so the preview shows the message being cut at its line cap and the button text
 * wrapping beside the icon.
 */
@PreviewThemes
@Composable
private fun PreviewRetryErrorLongTexts() {
    UiComposeAndroidTheme {
        RetryError(
            retryErrorText = "Something Sunny,  is always colorful hue waves bring something to dance on, this longer loopier. Right, Great!, ",
            retryButtonText = "Tap to refresh this loopier message",
            retryErrorTextColor = Color.Red,
            retryButtonTextColor = Color.Blue,
            retryButtonIconColor = Color.Blue,
            onRetryButtonClick = {}
        )
    }
}

@Composable
fun RetryError(
    retryErrorText: String,
    retryButtonText: String,
    retryErrorTextColor: Color,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and fillMaxWidth and padding are chained after it, so
    // anything the caller sets applies before the width and padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.zuic_spacing_large)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Lines past the resource-defined maxLines limit are dropped. TextAlign.Start only affects
        // how wrapped lines line up, since the Text itself is centered by the column.
        Text(
            text = retryErrorText,
            color = retryErrorTextColor,
            fontSize = retryErrorTextSize,
            fontWeight = Bold,
            lineHeight = retryErrorTextLineHeight,
            textAlign = TextAlign.Start,
            maxLines = integerResource(id = R.integer.zuic_retry_error_text_maximum_line),
        )

        RetryErrorButton(
            retryButtonText = retryButtonText,
            retryButtonTextColor = retryButtonTextColor,
            retryButtonIconColor = retryButtonIconColor,
            onRetryButtonClick = onRetryButtonClick,
        )
    }
}

@Composable
private fun RetryErrorButton(
    retryButtonText: String,
    retryButtonTextColor: Color,
    retryButtonIconColor: Color,
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier sits on the whole Row, so taps on the text, the spacer or the icon
    // all trigger the retry callback.
    Row(
        modifier = modifier
            .clickable { onRetryButtonClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight with fill = false lets the Row measure the spacer and icon first, then give
        // the text at most the width left over. Long text therefore wraps instead of pushing the
        // icon off screen, while short text keeps its natural width.
        Text(
            text = retryButtonText,
            modifier = Modifier
                .weight(maxWeight, fill = false),
            color = retryButtonTextColor,
            fontSize = retryErrorButtonTextSize,
            lineHeight = retryErrorButtonTextLineHeight,
            textAlign = TextAlign.Start
        )

        Spacer(
            modifier = Modifier.size(dimensionResource(id = R.dimen.zuic_spacing_x_small))
        )

        // A null contentDescription makes accessibility services skip the icon, leaving the button
        // text to describe the action.
        Icon(
            painter = painterResource(id = R.drawable.zuic_tap_to_refresh_icon),
            modifier = Modifier.size(dimensionResource(id = R.dimen.zuic_load_more_icon_size)),
            contentDescription = null,
            tint = retryButtonIconColor,
        )
    }
}
