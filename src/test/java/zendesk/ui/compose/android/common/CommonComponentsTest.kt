/*
 * Renders the shared LoadMore, RetryError and LongClickableText composables in a Robolectric
 * compose rule and drives them with taps and long presses. The rule runs through withHostActivity,
 * which registers ComponentActivity before the rule launches it. Each test counts its callbacks in
 * local variables. LoadMore's status is snapshot state, so setting it recomposes the content
 * before the next node lookup.
 */
package zendesk.ui.compose.android.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.ui.compose.android.common.model.LoadMoreStatus
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.withHostActivity

@RunWith(RobolectricTestRunner::class)
class CommonComponentsTest {
    /**
     * This rule has no annotation of its own; it runs only as the inner rule of the chain below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = compose.withHostActivity()

    @Test
    fun loadMoreShowsNothingThenASpinnerThenATappableRetryRow() {
        var status by mutableStateOf(LoadMoreStatus.NONE)
        var retries = 0
        compose.setContent {
            UiComposeAndroidTheme {
                LoadMore(
                    failedRetryText = "Messages failed to load",
                    status = status,
                    progressIndicatorColor = Color.Black,
                    failedRetryTextColor = Color.Red,
                    failedRetryIconColor = Color.Black,
                    onClick = { retries++ },
                )
            }
        }
        // The loading spinner is found by its indeterminate progress semantics, not by text or a
        // tag.
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        compose.onNode(spinner).assertDoesNotExist()
        compose.onNodeWithText("Messages failed to load").assertDoesNotExist()

        status = LoadMoreStatus.LOADING
        compose.onNode(spinner).assertIsDisplayed()
        compose.onNodeWithText("Messages failed to load").assertDoesNotExist()

        // In the failed state the spinner goes away and a retry row shows the text with an icon
        // described as Tap to retry; tapping the text calls onClick once.
        status = LoadMoreStatus.FAILED
        compose.onNode(spinner).assertDoesNotExist()
        compose.onNodeWithContentDescription("Tap to retry").assertIsDisplayed()
        compose.onNodeWithText("Messages failed to load").assertIsDisplayed().performClick()
        assertEquals(1, retries)
    }

    @Test
    fun retryErrorRetriesFromItsButtonOnly() {
        var retries = 0
        compose.setContent {
            UiComposeAndroidTheme {
                RetryError(
                    retryErrorText = "Messages failed to load",
                    retryButtonText = "Tap to retry",
                    retryErrorTextColor = Color.Red,
                    retryButtonTextColor = Color.Blue,
                    retryButtonIconColor = Color.Blue,
                    onRetryButtonClick = { retries++ },
                )
            }
        }
        // The error text is not clickable, so tapping it leaves the count at 0; only the retry
        // button calls onRetryButtonClick.
        compose.onNodeWithText("Messages failed to load").assertIsDisplayed().performClick()
        assertEquals(0, retries)
        compose.onNodeWithText("Tap to retry").assertIsDisplayed().performClick()
        assertEquals(1, retries)
    }

    @Test
    fun longClickableTextTellsTapsWithTheirOffsetFromLongPresses() {
        val taps = mutableListOf<Int>()
        var longPresses = 0
        compose.setContent {
            LongClickableText(
                text = AnnotatedString("Hello there"),
                onClick = { taps += it },
                onLongClick = { longPresses++ },
            )
        }
        compose.onNodeWithText("Hello there").assertIsDisplayed().performClick()
        assertEquals(1, taps.size)
        // onClick receives a character offset. The spot where the tap lands is not fixed, so the
        // test accepts any offset from 0 up to the text length inclusive.
        assertTrue(taps[0] in 0.."Hello there".length)

        // A long press reaches onLongClick only and adds no tap.
        compose.onNodeWithText("Hello there").performTouchInput { longClick() }
        assertEquals(1, longPresses)
        assertEquals(1, taps.size)
    }
}
