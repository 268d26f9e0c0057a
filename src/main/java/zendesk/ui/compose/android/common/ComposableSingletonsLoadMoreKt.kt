/*
 * Keeps six composable lambdas as fields of one object, each built once through b_2.c with its own
 * integer key, that call LoadMore with fixed inputs. The three inputs are FAILED status with the
 * localized failure string, FAILED with a long literal string, and LOADING with that same
 * localized failure string. Each odd-numbered lambda makes the LoadMore call, and the next lambda
 * passes it to SurfaceKt.a. That field is read each time the outer lambda runs, so reassigning an
 * odd field changes what its partner shows. All six share one skip guard and one pair of trace
 * calls.
 */
package zendesk.ui.compose.android.common

import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.n0_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.b_2
import c1.h_2
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.LoadMoreStatus

// Composable lambdas for LoadMore; every even lambda wraps the one before it in a Surface.
internal object `ComposableSingletons$LoadMoreKt` {
    /**
     * The body runs unless i masked with 0x0b equals 2 and composer.b() is also true. For i = 2
     * the mask gives 2, so composer.b() decides; for i = 3 the mask gives 3, so the body always
     * runs. When the body is skipped, only composer.i() is called.
     */
    internal var lambda_1: Function2<g_2, Int, Unit> = b_2.c(1996487732, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            // ComposerKt.Z here and ComposerKt.Y below are behind the same ComposerKt.O() check,
            // so they are made as a pair or not at all.
            if (ComposerKt.O()) {
                ComposerKt.Z(1996487732, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-1.<anonymous> (LoadMore.kt:142)")
            }
            // The text comes from a string resource. The same theme lookup, theme.a(composer,
            // index).i(), is made three times and passed as three separate arguments, and the
            // trailing lambda is empty, so invoking it has no effect.
            val text = h_2.a(R.string.zuia_load_more_messages_failed_to_load, composer, 0)
            val theme = n0_2.a
            val index = n0_2.b
            LoadMoreKt.LoadMore_B1vyWXU(text, LoadMoreStatus.FAILED, theme.a(composer, index).i(), theme.a(composer, index).i(), theme.a(composer, index).i(), {}, null, 0.0f, composer, 0x00030030, 192)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_2: Function2<g_2, Int, Unit> = b_2.c(1322908313, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1322908313, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-2.<anonymous> (LoadMore.kt:141)")
            }
            // Apart from the composer and the two integer flags, lambda_1 is the only argument
            // that is not null or zero, so the wrapped lambda is all that differs between the
            // wrapping lambdas.
            SurfaceKt.a(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_1, composer, 12582912, 127)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_3: Function2<g_2, Int, Unit> = b_2.c(-627670549, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(-627670549, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-3.<anonymous> (LoadMore.kt:159)")
            }
            val theme = n0_2.a
            val index = n0_2.b
            // Unlike lambda_1, this passes a literal string instead of a resource lookup, and the
            // flag value is 0x00030036 in place of 0x00030030.
            LoadMoreKt.LoadMore_B1vyWXU("Messages failed to load long long long long long long long long long long ", LoadMoreStatus.FAILED, theme.a(composer, index).i(), theme.a(composer, index).i(), theme.a(composer, index).i(), {}, null, 0.0f, composer, 0x00030036, 192)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_4: Function2<g_2, Int, Unit> = b_2.c(781339472, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(781339472, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-4.<anonymous> (LoadMore.kt:158)")
            }
            SurfaceKt.a(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_3, composer, 12582912, 127)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_5: Function2<g_2, Int, Unit> = b_2.c(1306522465, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1306522465, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-5.<anonymous> (LoadMore.kt:176)")
            }
            val text = h_2.a(R.string.zuia_load_more_messages_failed_to_load, composer, 0)
            val theme = n0_2.a
            val index = n0_2.b
            // The inputs match lambda_1 except that the status is LOADING, so the failure string
            // is still what gets passed as text.
            LoadMoreKt.LoadMore_B1vyWXU(text, LoadMoreStatus.LOADING, theme.a(composer, index).i(), theme.a(composer, index).i(), theme.a(composer, index).i(), {}, null, 0.0f, composer, 0x00030030, 192)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>


    internal var lambda_6: Function2<g_2, Int, Unit> = b_2.c(1900396956, false) { composer: g_2, i: Int ->
        if ((i and 0x0000000b) != 0x00000002 || !composer.b()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1900396956, i, -1, "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-6.<anonymous> (LoadMore.kt:175)")
            }
            // Wraps lambda_5 the same way lambda_2 wraps lambda_1.
            SurfaceKt.a(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_5, composer, 12582912, 127)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.i()
        }
    } as Function2<g_2, Int, Unit>
}
