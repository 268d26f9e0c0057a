/*
 * Fixed sample strings for the cell bodies. The short Participants and LastMessage go to the
 * lambda_1 cell and the Long variants go to the lambda_3 cell. Both cells share AvatarUrl and
 * DateTimeStamp.
 */
package zendesk.ui.compose.android.conversations

/**
 * ConversationListCellConstants used by preview.
 */
internal object ConversationListCellConstants {
    const val AvatarUrl: String = ""
    const val Participants: String = "Jordan"
    const val ParticipantsLong: String = "Jordan has this super long name that never will be shown"
    const val LastMessage: String = "What can I help you with"
    const val LastMessageLong: String = "What can I help you with long long long long long long long longlong long long long long long long"
    const val DateTimeStamp: String = "Just now"
    const val UnreadMessagesCount: Int = 100
}
