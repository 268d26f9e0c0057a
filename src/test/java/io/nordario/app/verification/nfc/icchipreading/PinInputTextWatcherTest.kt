/*
 * Robolectric tests of `PinInputTextWatcher` moving focus between two PIN digit fields. The fields
 * sit in a LinearLayout of a bare activity so they can take focus, and the watcher listens on the
 * first. Entering a character should pass focus to the second field, while clearing the first
 * field should leave focus where it is. The fragment handed to the watcher is never attached.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Focus handling of the driver's licence PIN digit fields. */
@RunWith(RobolectricTestRunner::class)
class PinInputTextWatcherTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val first = EditText(activity)
    private val second = EditText(activity)

    init {
        // The fields must be attached to a window before `requestFocus` and `hasFocus` mean
        // anything.
        activity.setContentView(LinearLayout(activity).apply { addView(first); addView(second) })
        // Only the last field reads the screen, so an unattached one serves the earlier fields.
        first.addTextChangedListener(PinInputTextWatcher(first, second, ReadingNfcInputPinFragment()))
        // Every test starts with the first field focused.
        first.requestFocus()
    }

    @Test
    fun aDigitMovesTheFocusToTheNextField() {
        first.setText("1")
        assertTrue(second.hasFocus())
        assertFalse(first.hasFocus())
    }

    @Test
    fun anEmptiedFieldKeepsTheFocus() {
        first.setText("1")
        // Focus is put back on the first field before emptying it. This lets the assertion show
        // that clearing the field does not move focus by itself.
        first.requestFocus()
        first.setText("")
        assertTrue(first.hasFocus())
    }
}
