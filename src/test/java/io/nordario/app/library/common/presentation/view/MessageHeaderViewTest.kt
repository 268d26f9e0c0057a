/*
 * Drives MessageHeaderView through its type and message setters, then checks what it shows:
 * topMessage's text, topMessage's start icon, and layout2's background colour. The setters run
 * before shown(), which attaches the header to an activity and advances the main looper a second.
 * That lets pending bindings and animations finish before anything is read.
 */
package io.nordario.app.library.common.presentation.view

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageHeaderViewTest {

    /**
     * A set-up activity rather than the application context, so the header can be set as its
     * content view and be in a window.
     */
    private val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    // Bindings run once the header is in a window, so it is shown before it is checked.
    private fun shown(header: MessageHeaderView) = header.also {
        context.setContentView(it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun errorTypeShowsTheMessageWithTheAlertIconOnRed() {
        val header = MessageHeaderView(context)
        // The type is given as a string here and as the Type enum in the other test.
        header.setType("Error")
        header.setMessageAndAnimation("ID number is wrong")
        shown(header)

        val topMessage = header.findViewById<TextView>(R.id.topMessage)
        assertEquals("ID number is wrong", topMessage.text.toString())
        // Index 0 of compoundDrawablesRelative is the start drawable; the Error type puts an icon
        // there.
        assertNotNull(topMessage.compoundDrawablesRelative[0])
        assertEquals(ContextCompat.getColor(context, R.color.nordario__red500),
            (header.findViewById<android.view.View>(R.id.layout2).background as ColorDrawable).color)

        // A blank message hides the header. After another second the alpha is 0, while the earlier
        // text is kept rather than replaced by the blank.
        header.setMessageAndAnimation(" ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, header.alpha)
        assertEquals("ID number is wrong", topMessage.text.toString())
    }

    @Test
    fun switchingAwayFromErrorClearsTheIcon() {
        val header = MessageHeaderView(context)
        header.setType(MessageHeaderView.Type.Error)
        header.setType(MessageHeaderView.Type.Ok)
        shown(header)

        // Error then Ok, both set before the header is shown, leave a null start drawable, so the
        // later Ok removes the alert icon.
        assertNull(header.findViewById<TextView>(R.id.topMessage).compoundDrawablesRelative[0])
    }
}
