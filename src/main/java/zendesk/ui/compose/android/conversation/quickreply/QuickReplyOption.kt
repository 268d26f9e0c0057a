/*
 * Quick reply choice; selected and focused flags default to false.
 */
package zendesk.ui.compose.android.conversation.quickreply

data class QuickReplyOption(
    val id: String,
    val text: String,
    val isSelected: Boolean = false,
    val isFocused: Boolean = false
)
