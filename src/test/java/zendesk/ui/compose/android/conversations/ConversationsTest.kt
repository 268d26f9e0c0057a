/*
 * Renders the conversation list cell and the list's sample content under a Robolectric compose
 * rule, whose host activity is registered by withHostActivity. The first test feeds the cell the
 * sample values of ConversationListCellConstants. Its unread count is held in snapshot state so
 * the test can change it after the first layout. The second test invokes lambdas held by the
 * ComposableSingletons holders directly inside the theme, then checks that the texts they show are
 * on screen.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.withHostActivity

@RunWith(RobolectricTestRunner::class)
class ConversationsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = compose.withHostActivity()

    @Test
    fun conversationCellShowsItsConversationAndUnreadCountAndOpensIt() {
        // Setting unread further down recomposes the cell before the next node lookup.
        var unread by mutableIntStateOf(3)
        var opened = 0
        compose.setContent {
            UiComposeAndroidTheme {
                ConversationListCell(
                    avatarUrl = ConversationListCellConstants.AvatarUrl,
                    participants = ConversationListCellConstants.Participants,
                    lastMessage = ConversationListCellConstants.LastMessage,
                    dateTimestamp = ConversationListCellConstants.DateTimeStamp,
                    unreadMessagesCount = unread,
                    avatarColor = Color.Gray,
                    avatarContentColor = Color.White,
                    timestampColor = Color.Gray,
                    unreadMessagesCountColor = Color.Red,
                    unreadMessagesCountTextColor = Color.White,
                    onClick = { opened++ },
                )
            }
        }
        compose.onNodeWithText(ConversationListCellConstants.Participants).assertIsDisplayed()
        compose.onNodeWithText(ConversationListCellConstants.LastMessage).assertIsDisplayed()
        compose.onNodeWithText(ConversationListCellConstants.DateTimeStamp).assertIsDisplayed()
        compose.onNodeWithText("3").assertIsDisplayed()
        // Tapping the cell through its last-message text counts as one open.
        compose.onNodeWithText(ConversationListCellConstants.LastMessage).performClick()
        assertEquals(1, opened)
        unread = 0
        // A count of 0 shows no badge at all, not the digit.
        compose.onNodeWithText("0").assertDoesNotExist()
    }

    @Test
    fun composableSingletonsOfTheListAndTheCellRender() {
        compose.setContent {
            UiComposeAndroidTheme {
                // Each lambda takes the current composer and an int argument, passed as 0. Lambdas
                // 1, 3 and 4 are the ones this test renders.
                `ComposableSingletons$ConversationsListKt`.lambda_1.invoke(currentComposer, 0)
                `ComposableSingletons$ConversationsListKt`.lambda_3.invoke(currentComposer, 0)
                `ComposableSingletons$ConversationListCellKt`.lambda_4.invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Zendesk").assertIsDisplayed()
        // The new-conversation entry must be both shown and clickable.
        compose.onNodeWithText("New conversation").assertIsDisplayed().assertHasClickAction()
        compose.onNodeWithText(ConversationListCellConstants.ParticipantsLong).assertIsDisplayed()
        compose.onNodeWithText(ConversationListCellConstants.DateTimeStamp).assertIsDisplayed()
        // The unread badge shows the constant's count as plain text.
        compose.onNodeWithText(ConversationListCellConstants.UnreadMessagesCount.toString()).assertIsDisplayed()
    }
}
