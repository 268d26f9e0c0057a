package zendesk.ui.compose.android.conversations;

import androidx.compose.material3.n0_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.conversation.NavigationToolbarKt;

/**
 * Toolbar of the conversations list.
 */
final class ComposableSingletons$ConversationsListKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationsListKt$1 INSTANCE = new ComposableSingletons$ConversationsListKt$1();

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
                // This key equals the one the holder passes when it registers lambda_1. Change
                // both together.
                ComposerKt.Z(-254785436, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-1.<anonymous> (ConversationsList.kt:120)");
            }
            n0_2 theme = n0_2.a;
            int themeKey = n0_2.b;
            // A fixed title with two colors read from the theme and the shared no-op back action.
            // The three nulls go to the callee unchanged.
            NavigationToolbarKt.NavigationToolbar_K2djEUw("Zendesk", theme.a(composer, themeKey).l(),
                    theme.a(composer, themeKey).v(), ComposableSingletons$ConversationsListKt$1$1.INSTANCE, null, null,
                    null, composer, 3078, 112);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$1() {
        super(2);
    }
}
