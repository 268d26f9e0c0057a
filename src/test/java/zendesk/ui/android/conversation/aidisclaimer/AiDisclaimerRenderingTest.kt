/*
 * Checks that AiDisclaimerRendering.Builder applies each state update to the result of the
 * previous one, and that toBuilder starts from a built rendering without changing it.
 */
package zendesk.ui.android.conversation.aidisclaimer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiDisclaimerRenderingTest {
    @Test
    fun updatesBuildOnEachOtherAndLeaveBuiltRenderingsUnchanged() {
        val first = AiDisclaimerRendering.Builder()
            .state { it.toBuilder().textColor(1).build() }
            .state { it.toBuilder().imageColor(2).build() }
            .build()
        // Only textColor changes here. imageColor 2 carries over from first, and first keeps the
        // state it was built with.
        val second = first.toBuilder().state { it.toBuilder().textColor(3).build() }.build()
        assertEquals(AiDisclaimerState(textColor = 1, imageColor = 2), first.state)
        assertEquals(AiDisclaimerState(textColor = 3, imageColor = 2), second.state)
    }
}
