/*
 * Builds one row of the conversations list. The row is a clickable, padded Row holding the Avatar,
 * a weighted column with the participants and the last message, and an end-aligned column with the
 * timestamp and an unread badge. Only the avatar, timestamp and badge take caller colours. The
 * participants and last-message texts get theme styles and no colour of their own.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.Avatar
import zendesk.ui.compose.android.theme.maxWeight

/**
 * One conversation of the conversations list: the avatar, the participants and the last message (one line each),
 * and at the end the time of the last message over the count of unread messages, which shows only when there are
 * any. Tapping the row calls [onClick].
 *
 * Its JVM name is the one the Java callers (the cell's ComposableSingletons) call.
 */
@Composable
@JvmName("ConversationListCell_0QEzU5I")
fun ConversationListCell(
    avatarUrl: String,
    participants: String,
    lastMessage: String,
    dateTimestamp: String,
    unreadMessagesCount: Int,
    avatarColor: Color,
    avatarContentColor: Color,
    timestampColor: Color,
    unreadMessagesCountColor: Color,
    unreadMessagesCountTextColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    avatarSize: Dp = dimensionResource(R.dimen.zuic_avatar_size),
) {
    // clickable comes before padding, so the padded area is part of the tap target and the press
    // indication covers the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen.zuic_spacing_large),
                vertical = dimensionResource(R.dimen.zuic_spacing_medium),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // avatarSize defaults to the same avatar dimension that NavigationToolbar uses.
        Avatar(
            avatarUrl = avatarUrl,
            backgroundColor = avatarColor,
            contentColor = avatarContentColor,
            size = avatarSize,
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.zuic_spacing_medium)))
        // A Row measures unweighted children before weighted ones, so the timestamp column keeps
        // its full width. This column gets whatever the avatar, spacers and timestamp leave, and a
        // long participants or message line ends in an ellipsis.
        Column(Modifier.weight(maxWeight)) {
            Text(
                text = participants,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = lastMessage,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.zuic_spacing_medium)))
        // Measured at its content width, set by the wider of the timestamp and the badge; End
        // alignment lines both up at the row's end edge.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = dateTimestamp,
                color = timestampColor,
                style = MaterialTheme.typography.bodySmall,
            )
            // A count of zero or below shows no badge. A count of 3 shows "3" on a circle. Because
            // the padding is horizontal only, a wider count such as 12 turns the circle shape into
            // a pill.
            if (unreadMessagesCount > 0) {
                Text(
                    text = unreadMessagesCount.toString(),
                    color = unreadMessagesCountTextColor,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier
                        .background(unreadMessagesCountColor, CircleShape)
                        .padding(horizontal = dimensionResource(R.dimen.zuic_spacing_x_small)),
                )
            }
        }
    }
}
