/*
 * Draws the footer of a list that loads more items: a spinner while loading, or a tappable retry
 * row after a failed load. LoadMore chooses the branch from the LoadMoreStatus and passes the
 * caller's text, colors and onClick down to the private LoadMoreError row. The text, icon and
 * spinner colors are all supplied by the caller. The previews render the failed branch, with short
 * and with wrapping text, and the loading branch inside UiComposeAndroidTheme.
 */
package zendesk.ui.compose.android.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.LoadMoreStatus
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.loadMoreFailedTextSize
import zendesk.ui.compose.android.theme.loadMoreTextLineHeight
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.utils.PreviewThemes

/**
 * progressIndicatorSize is read from a dimension resource at composition unless the caller passes
 * one; it applies only to the spinner, not to the retry icon.
 */
@Composable
@Suppress("LongParameterList", "LongMethod", "ComplexMethod")
fun LoadMore(
    failedRetryText: String,
    status: LoadMoreStatus,
    progressIndicatorColor: Color,
    failedRetryTextColor: Color,
    failedRetryIconColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    progressIndicatorSize: Dp =
        dimensionResource(id = R.dimen.zuic_load_more_indicator_size)
) {
    // For NONE nothing is emitted at all, so the caller's modifier, such as padding, takes up no
    // space.
    if (status != LoadMoreStatus.NONE) {
        Box(
            modifier = modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Any status other than LOADING or FAILED leaves the full-width Box empty.
            when (status) {
                // The spinner's padding is inside the centered Box, so its footprint is the
                // indicator size plus twice each spacing value.
                LoadMoreStatus.LOADING -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(
                                    id = R.dimen.zuic_spacing_large
                                ),
                                vertical = dimensionResource(
                                    id = R.dimen.zuic_spacing_medium
                                ),
                            )
                            .size(progressIndicatorSize),
                        color = progressIndicatorColor
                    )
                }

                // onClick is passed only to this branch, so it can fire only while the status is
                // FAILED.
                LoadMoreStatus.FAILED -> {
                    LoadMoreError(
                        failedRetryText = failedRetryText,
                        failedRetryTextColor = failedRetryTextColor,
                        failedRetryIconColor = failedRetryIconColor,
                        onClick = onClick
                    )
                }

                else -> Unit
            }
        }
    }
}

@Composable
@Suppress("LongMethod")
private fun LoadMoreError(
    failedRetryText: String,
    failedRetryTextColor: Color,
    failedRetryIconColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The lambda only forwards to onClick, so every tap on the row calls the caller's handler
    // once.
    val onClickMeteredCallback = {
        onClick()
    }

    // clickable comes before padding in the chain, so the whole padded, full-width row is the
    // touch target, not just the text and icon.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .clickable(onClick = onClickMeteredCallback)
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(
                    id = R.dimen.zuic_spacing_large
                ),
                vertical = dimensionResource(
                    id = R.dimen.zuic_spacing_medium
                )
            )
    ) {
        // Weighted children are measured after the spacer and icon, so the text gets at most the
        // width left over. fill = false lets short text stay narrow and centered beside the icon,
        // while long text wraps instead of pushing the icon off the row.
        Text(
            modifier = Modifier
                .weight(maxWeight, fill = false),
            text = failedRetryText,
            color = failedRetryTextColor,
            fontSize = loadMoreFailedTextSize,
            lineHeight = loadMoreTextLineHeight,
            textAlign = TextAlign.Center
        )
        // Fixed gap between the text and the icon.
        Spacer(
            Modifier.size(
                dimensionResource(
                    id = R.dimen.zuic_spacing_x_small
                )
            )
        )
        // The content description lets accessibility services announce the refresh action; the
        // tint is separate from the text color.
        Icon(
            painter = painterResource(id = R.drawable.zuic_tap_to_refresh_icon),
            contentDescription = stringResource(
                id = R.string.zuia_connection_refresh_button_accessibility_label
            ),
            modifier = Modifier.size(dimensionResource(id = R.dimen.zuic_load_more_icon_size)),
            tint = failedRetryIconColor
        )
    }
}

@PreviewThemes
@Composable
private fun PreviewLoadMoreFailed() {
    UiComposeAndroidTheme {
        LoadMore(
            failedRetryText = "Tap to retry",
            status = LoadMoreStatus.FAILED,
            progressIndicatorColor = Color.Black,
            failedRetryTextColor = Color.Red,
            failedRetryIconColor = Color.Black,
            onClick = {}
        )
    }
}

@PreviewThemes
@Composable
private fun PreviewLoadMoreFailedLongText() {
    UiComposeAndroidTheme {
        LoadMore(
            failedRetryText = "Tap to retry long long long long long long long long long long " +
                "long long long long long long",
            status = LoadMoreStatus.FAILED,
            progressIndicatorColor = Color.Black,
            failedRetryTextColor = Color.Red,
            failedRetryIconColor = Color.Black,
            onClick = {}
        )
    }
}

@PreviewThemes
@Composable
private fun PreviewLoadMoreLoading() {
    UiComposeAndroidTheme {
        LoadMore(
            failedRetryText = "Tap to retry",
            status = LoadMoreStatus.LOADING,
            progressIndicatorColor = Color.Black,
            failedRetryTextColor = Color.Red,
            failedRetryIconColor = Color.Black,
            onClick = {}
        )
    }
}
