package zendesk.ui.compose.android.conversations;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.n0_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.g_2;
import androidx.compose.ui.e_2;

import c1.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

/**
 * Full-width "New conversation" button with horizontal padding.
 */
final class ComposableSingletons$ConversationsListKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationsListKt$3 INSTANCE = new ComposableSingletons$ConversationsListKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((g_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable g_2 composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer.b()) {
            composer.i();
        } else {
            if (ComposerKt.O()) {
                // This key equals the one the holder passes when it registers lambda_3. Change
                // both together.
                ComposerKt.Z(-1478856281, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-3.<anonymous> (ConversationsList.kt:128)");
            }
            e_2.a_2 modifierCompanion = e_2.q0;
            // The large spacing goes into the first and third padding slots, so both get the same
            // size. The 0.0F slots in between stay zero.
            int spacingLarge = zendesk.ui.compose.android.R.dimen.zuic_spacing_large;
            e_2 modifier = SizeKt.n(PaddingKt.m(modifierCompanion, f_2.a(spacingLarge, composer, 0), 0.0F,
                    f_2.a(spacingLarge, composer, 0), 0.0F, 10, null), 0.0F, 1, null);
            // Only the first color comes from the theme, from member y(). The zeros are passed
            // through unchanged.
            androidx.compose.material3.e_2 buttonColors = androidx.compose.material3.f_2.a.a(
                    n0_2.a.a(composer, n0_2.b).y(), 0L, 0L, 0L, composer, androidx.compose.material3.f_2.m << 12, 14);
            // The label is the holder's lambda_2 and the click is the shared no-op, so pressing
            // the button changes nothing.
            ButtonKt.a(ComposableSingletons$ConversationsListKt$3$1.INSTANCE, modifier, false, null, buttonColors, null,
                    null, null, null,
                    ComposableSingletons$ConversationsListKt.INSTANCE.getLambda_2$zendesk_ui_ui_compose_android(),
                    composer, 805306374, 492);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$3() {
        super(2);
    }
}
