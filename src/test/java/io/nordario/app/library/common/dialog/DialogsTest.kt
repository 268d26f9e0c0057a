/*
 * Shows dialog fragments from a plain Fragment hosted in a Robolectric AppCompatActivity and
 * drives them by clicking their buttons. After each step the main looper is idled so pending
 * fragment transactions and click handlers run. The tests check the designed dialog's text and
 * visibility from its argument bundle, its removal by the complete button, and that
 * QrErrorDialogFragment's rescan button calls the callback passed to create.
 */
package io.nordario.app.library.common.dialog

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.nordario.app.library.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private fun host(): Fragment {
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when
        // its views are created.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = Fragment()
        // commitNow adds the host at once, so its childFragmentManager can be used as soon as host
        // returns.
        controller.setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).commitNow()
        return host
    }

    /**
     * DialogFragment.show commits its transaction asynchronously, so the looper has to run before
     * the dialog exists.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun designedDialogShowsItsContentAndClosesOnTheCompleteButton() {
        val host = host()
        val fragment = NordarioDesignedDialogFragment().apply {
            // The first Content argument is false, and the asserts show checkImage is then GONE;
            // the three string ids fill the title, the description and the complete button.
            arguments = bundleOf(NordarioDesignedDialogFragment.KEY_CONTENT to NordarioDesignedDialogFragment.Content(
                false, R.string.nordario__common_popupTitle_permissionError_android,
                R.string.nordario__common_popupDescription_camera_android, R.string.nordario__common_button_close))
        }
        fragment.show(host.childFragmentManager, "complete")
        idle()

        val dialog = fragment.requireDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.checkImage).visibility)
        assertEquals(host.getString(R.string.nordario__common_popupTitle_permissionError_android),
            dialog.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(host.getString(R.string.nordario__common_button_close),
            dialog.findViewById<Button>(R.id.completeButton).text.toString())

        // The complete button dismisses the dialog; after idling, its tag no longer finds a
        // fragment.
        dialog.findViewById<Button>(R.id.completeButton).performClick()
        idle()
        assertNull(host.childFragmentManager.findFragmentByTag("complete"))
    }

    @Test
    fun qrErrorRescanReachesTheHostCallback() {
        val host = host()
        var rescans = 0
        val fragment = QrErrorDialogFragment.create(host) { rescans++ }
        fragment.show(host.childFragmentManager, "qr")
        idle()

        // One click on rescan calls the callback from create exactly once.
        fragment.requireDialog().findViewById<Button>(R.id.rescanButton).performClick()
        idle()
        assertEquals(1, rescans)
    }
}
