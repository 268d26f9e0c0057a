/*
 * Holds a repeat count of five and a test tag string.
 */
package zendesk.ui.compose.android.conversations

internal object ConversationsListConstants {
    const val RepeatTimes: Int = 5
    const val ConversationsTestTag: String = "Conversations"
}
