/*
 * Draws the navigation toolbar of the conversations list with a fixed title string. It passes the
 * theme's onPrimary and then primary, read from the current MaterialTheme color scheme. The back
 * action is the no-op from the $1$1 class, and the three trailing object arguments are null. The
 * ConversationsList holder wraps the shared INSTANCE as lambda_1.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.conversation.NavigationToolbarKt;
import zendesk.ui.compose.android.utils.JavaInterop;

/**
 * Toolbar of the conversations list.
 */
final class ComposableSingletons$ConversationsListKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationsListKt$1 INSTANCE = new ComposableSingletons$ConversationsListKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the holder's composableLambdaInstance key for lambda_1.
                ComposerKt.traceEventStart(-254785436, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-1.<anonymous> (ConversationsList.kt:120)");
            }
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            // Both colors are read from the color scheme during this composition. The title is a
            // literal, not a resource, so it is not localized.
            NavigationToolbarKt.NavigationToolbar_K2djEUw("Zendesk", JavaInterop.onPrimary(theme.getColorScheme(composer, themeKey)),
                    JavaInterop.primary(theme.getColorScheme(composer, themeKey)), ComposableSingletons$ConversationsListKt$1$1.INSTANCE, null, null,
                    null, composer, 3078, 112);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$1() {
        super(2);
    }
}
