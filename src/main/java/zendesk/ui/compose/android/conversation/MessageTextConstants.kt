/*
 * Holds sample message texts: top, middle and bottom position labels, short and long AI texts, and
 * one text with a URL, an email address and a phone number.
 */
package zendesk.ui.compose.android.conversation

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal object MessageTextConstants {
    const val TopMessage = "Top Message"
    const val MiddleMessage = "Middle Message"
    const val BottomMessage = "Bottom Message"
    const val AiGeneratedMessageShort = "Short by AI"
    const val AiGeneratedMessageLong = "Long message produced by AI"
    const val LinkMessage =
        "Here's a clickable URL: https://www.google.com, a clickable email user@mail.example, and a clickable phone number +1234567890"
}
