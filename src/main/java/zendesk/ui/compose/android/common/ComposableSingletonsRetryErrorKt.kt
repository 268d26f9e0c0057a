/*
 * Keeps four composable lambdas that call RetryError with fixed inputs. The first pair uses a
 * short literal message with the localized tap-to-retry label, and the second pair uses a long
 * literal message and a long literal label. lambda_2 and lambda_4 each pass the lambda before them
 * to SurfaceKt.a, reading that field when they run. Every lambda has its own integer key for b_2.c
 * and uses the same skip guard and paired ComposerKt.Z and ComposerKt.Y calls as the LoadMore
 * lambdas.
 */
package zendesk.ui.compose.android.common

import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.n0_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.b_2
import c1.h_2
import zendesk.ui.compose.android.R

// Composable lambdas for RetryError; every even lambda wraps the one before it in a Surface.
internal object `ComposableSingletons$RetryErrorKt` {
    /**
     * The body runs for any i whose bits under 0x0b differ from 2, such as i = 1; otherwise
     * composer.b() decides. The skip branch only calls composer.i().
     */
    internal var lambda_1: Function2<g_2, Int, Unit> = b_2.c(509115367, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(509115367, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-1.<anonymous> (RetryError.kt:117)")
            }
            val actionLabel = h_2.a(R.string.zuia_guide_article_view_tap_to_retry_label, composer, 0)
            val theme = n0_2.a
            val index = n0_2.b
            // The message is a literal while the action label comes from the string resource. The
            // three theme arguments are one repeated lookup, and the trailing lambda is empty.
            RetryErrorKt.RetryError_8dZTq4M("Messages failed to load", actionLabel, theme.a(composer, index).i(), theme.a(composer, index).i(), theme.a(composer, index).i(), {}, null, composer, 0x00030006, 64)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_2: Function2<g_2, Int, Unit> = b_2.c(486068108, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(486068108, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-2.<anonymous> (RetryError.kt:116)")
            }
            // Apart from the composer and the two integer flags, lambda_1 is the only argument
            // that is not null or zero.
            SurfaceKt.a(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_1, composer, 12582912, 127)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_3: Function2<g_2, Int, Unit> = b_2.c(-1833889165, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1833889165, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-3.<anonymous> (RetryError.kt:134)")
            }
            val theme = n0_2.a
            val index = n0_2.b
            // Both strings are long literals here, and the flag argument becomes 0x00030036 where
            // lambda_1 passes 0x00030006.
            RetryErrorKt.RetryError_8dZTq4M("Messages failed to loadlong long long long long long long long long long long long long long long long longlong long long long long", "Tap to retry long long long long long long long long long long long long long long", theme.a(composer, index).i(), theme.a(composer, index).i(), theme.a(composer, index).i(), {}, null, composer, 0x00030036, 64)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_4: Function2<g_2, Int, Unit> = b_2.c(1259604078, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1259604078, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-4.<anonymous> (RetryError.kt:133)")
            }
            // Wraps lambda_3 the way lambda_2 wraps lambda_1, so reassigning lambda_3 changes what
            // this shows.
            SurfaceKt.a(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_3, composer, 12582912, 127)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>
}
