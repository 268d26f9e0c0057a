/*
 * Checks with Robolectric that the data-binding class for the tutorial layout turns a TutorialInfo
 * into text on its views. The test inflates the binding under an AppCompat theme, hands it a
 * controller, forces the pending bindings to run, then reads the views back. The controller
 * carries only string resource ids, so the expected texts are resolved through the same context
 * the views were inflated with.
 */
package io.nordario.core.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.nordario.core.R
import io.nordario.core.view.tutorial.TutorialInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialViewBindingTest {

    @Test
    fun theControllerFillsTheTutorialViews() {
        // The views inflate under an AppCompat light theme instead of taking the bare application
        // context's theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = TutorialViewBinding.inflate(LayoutInflater.from(context), FrameLayout(context))
        // Confirms that inflate returned the generated implementation, whose setter below holds
        // the binding expressions.
        assertTrue(binding is TutorialViewBindingImpl)

        binding.setController(
            TutorialInfo(
                targetUrl = "nordario__tutorial_selfie.json",
                titleMessageId = R.string.nordario__common_button_submit,
                attensionMessageId = R.string.nordario__quit_popupDescription,
                buttonMessageId = R.string.nordario__quit_popupButton,
            )
        )
        // Data binding applies a new controller on the next frame; executing the pending bindings
        // now makes the view state readable at once.
        binding.executePendingBindings()

        assertEquals(context.getString(R.string.nordario__common_button_submit), binding.titleText.text.toString())
        assertEquals(context.getString(R.string.nordario__quit_popupDescription), binding.descriptionText.text.toString())
        assertEquals(context.getString(R.string.nordario__quit_popupButton), binding.actionButton.text.toString())
        // No subtitle and no cautions: those parts are hidden.
        assertEquals(View.GONE, binding.subtitleText.visibility)
        assertEquals(View.GONE, binding.examplesLayout.visibility)
    }
}
