/*
 * Gathers the receipt status texts and the animation durations, delays, offsets and labels for
 * message receipts in one internal object, marked VisibleForTesting.
 */
package zendesk.ui.compose.android.conversation

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal object MessageReceiptConstants {
    const val FailedText = "Failed"
    const val SendingText = "Sending..."
    const val SentText = "Sent"
    const val JustNow = "Just now"

    // Animation
    const val AnimateTextDuration = 300
    const val AnimateTextDelay = 300
    /**
     * String labels like these name Compose animations and transitions for tooling; they do not
     * change timing or values.
     */
    const val AnimateMessageReceiptOffsetYLabel = "AnimateMessageReceiptOffsetY"
    const val InfiniteTransitionLabel = "InfiniteTransition"
    const val PulsingTransitionLabel = "PulsingTransition"
    const val MessageReceiptTransitionLabel = "MessageReceiptTransition"
    const val InfiniteScaleLabel = "InfiniteScale"
    const val AnimateTextAlphaLabel = "AnimateTextAlpha"
    const val OneTimePulseLabel = "OneTimePulse"
    const val MessageReceiptAnimateScaleInitialDuration = 600
    const val MessageReceiptOffsetYInitialDelay = 600
    const val MessageReceiptOffsetYNoDelay = 0
    /**
     * Negative values such as -14 and -12 point upward, since Compose's y axis grows downward; the
     * zero constants are the resting positions.
     */
    const val MessageReceiptOffsetYPosition = -14
    const val MessageReceiptOffsetYZeroPosition = 0
    const val MessageReceiptIconYPosition = -12
    const val MessageReceiptIconZeroPadding = 0
    /**
     * 1 and 0 mark the shown and hidden end states.
     */
    const val ShowTextAnimation = 1
    const val HideTextAnimation = 0
}
