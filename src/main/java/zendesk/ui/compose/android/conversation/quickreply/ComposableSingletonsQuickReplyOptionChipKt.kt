/*
 * Keeps the chip previews as shared lambda values: lambda-2 and lambda-4 place lambda-1 and
 * lambda-3 inside a Surface, so each chip is drawn on a themed background.
 */
package zendesk.ui.compose.android.conversation.quickreply

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content for QuickReplyOptionChip: a short and a two-line chip, each shown on a Surface.
object `ComposableSingletons$QuickReplyOptionChipKt` {
    /**
     * Passes the theme's onBackground color as the chip's second argument, read each time this
     * lambda composes.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        QuickReplyOptionChip(
            "Archery",
            MaterialTheme.colorScheme.onBackground,
            MutableInteractionSource()
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `ComposableSingletons$QuickReplyOptionChipKt`.`lambda-1`)
    }

    /**
     * Same arguments as lambda-1 but with long text, showing how the chip lays out wrapped text.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        QuickReplyOptionChip(
            "A really long example of a quick reply that spans two lines.",
            MaterialTheme.colorScheme.onBackground,
            MutableInteractionSource()
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Surface(content = `ComposableSingletons$QuickReplyOptionChipKt`.`lambda-3`)
    }
}
