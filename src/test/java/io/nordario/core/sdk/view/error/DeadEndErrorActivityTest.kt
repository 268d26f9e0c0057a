/*
 * Drives the dead-end error screen through Robolectric's activity lifecycle, building it from the
 * intent its own createIntent returns. One test presses back and expects the activity to finish;
 * the other recreates it and expects neither the old nor the new instance to be finishing.
 */
package io.nordario.core.sdk.view.error

import android.widget.TextView
import io.nordario.core.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dead-end error: it shows its message, and leaving it in any way closes the whole task. */
@RunWith(RobolectricTestRunner::class)
class DeadEndErrorActivityTest {

    @Test
    fun backClosesTheTask() {
        val intent = DeadEndErrorActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DeadEndErrorActivity::class.java, intent).setup().get()
        // A non-empty title shows the layout was in place before back is pressed.
        assertTrue(activity.findViewById<TextView>(R.id.title).text.isNotEmpty())

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningTheDeviceKeepsTheScreen() {
        val intent = DeadEndErrorActivity.createIntent(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(DeadEndErrorActivity::class.java, intent).setup()
        val shown = controller.get()

        // recreate destroys and rebuilds the activity as a configuration change would, so
        // finishing here would mean the screen treats rotation as leaving it.
        controller.recreate()
        assertFalse(shown.isFinishing)
        assertFalse(controller.get().isFinishing)
    }
}
