/*
 * String tags for finding the message list and navigation bar in tests.
 */
package zendesk.messaging.android.internal.conversationscreen.compose

internal object ConversationScreenConstants {
    const val MESSAGE_LOGS_TEST_TAG = "MessageLogsTestTag"
    const val NAVIGATION_BAR_TEST_TAG = "NavigationBarTestTag"
}
