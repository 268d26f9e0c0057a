/*
 * Lays out a messaging screen's top bar as one row: a back IconButton, an optional Avatar followed
 * by a spacer, then a column holding the title and optional subtitle that takes the remaining
 * width. titleColor tints the arrow and both texts, so one colour pair styles the whole bar.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.Avatar
import zendesk.ui.compose.android.theme.maxWeight

/**
 * Top bar of a messaging screen: a back button, the avatar when [avatarUrl] is given, the title and, when given,
 * the subtitle below it, each on one line.
 *
 * Its JVM name is the one the Java callers (the conversations list's ComposableSingletons) call.
 */
@Composable
@JvmName("NavigationToolbar_K2djEUw")
fun NavigationToolbar(
    title: String,
    titleColor: Color,
    backgroundColor: Color,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    avatarUrl: String? = null,
) {
    // The padding is only at the end; the back button sits at the start edge with no inset besides
    // its own.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(end = dimensionResource(R.dimen.zuic_spacing_large)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clicks go straight to onBackButtonClicked; the arrow is auto-mirrored, so it points the
        // other way in right-to-left layouts.
        IconButton(onClick = onBackButtonClicked) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.zuic_navigation_toolbar_back_button_label),
                tint = titleColor,
            )
        }
        // The spacer belongs with the avatar, so with no avatarUrl the title follows the back
        // button directly.
        if (avatarUrl != null) {
            // The colours are swapped here: the circle takes the title colour and the fallback
            // icon takes the bar colour, so the icon stands out against its circle.
            Avatar(
                avatarUrl = avatarUrl,
                backgroundColor = titleColor,
                contentColor = backgroundColor,
                size = dimensionResource(R.dimen.zuic_avatar_size),
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.zuic_spacing_medium)))
        }
        // Weight maxWeight (1f) gives the texts all the width the button and avatar leave, so a
        // long title ends in an ellipsis instead of running past the end padding.
        Column(Modifier.weight(maxWeight)) {
            Text(
                text = title,
                color = titleColor,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null subtitle leaves the second line out; an empty string still adds an empty Text
            // line.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = titleColor,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
