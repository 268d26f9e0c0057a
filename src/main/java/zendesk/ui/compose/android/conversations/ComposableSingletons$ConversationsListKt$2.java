package zendesk.ui.compose.android.conversations;

import androidx.compose.foundation.layout.d0_2;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.n0_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Label of the "New conversation" button.
 */
final class ComposableSingletons$ConversationsListKt$2 extends Lambda implements Function3 {
    public static final ComposableSingletons$ConversationsListKt$2 INSTANCE = new ComposableSingletons$ConversationsListKt$2();

    @Override
    public Object invoke(Object buttonScope, Object composer, Object changed) {
        invoke((d0_2) buttonScope, (g_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull d0_2 buttonScope, @Nullable g_2 composer, int changed) {
        // The Button receiver must not be null. Kotlin throws here before anything is drawn.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed & 0x51) == 16 && composer.b()) {
            composer.i();
        } else {
            if (ComposerKt.O()) {
                // This key equals the one the holder passes when it registers lambda_2. Change
                // both together.
                ComposerKt.Z(1179672983, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-2.<anonymous> (ConversationsList.kt:140)");
            }
            // The label is a fixed string. Its color reads the same theme member, l(), that the
            // toolbar title uses.
            TextKt.c("New conversation", null, n0_2.a.a(composer, n0_2.b).l(), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 6, 0, 65530);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$2() {
        super(3);
    }
}
