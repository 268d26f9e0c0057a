/*
 * Fills the Button content slot, a RowScope, with a fixed label drawn in the theme's onPrimary
 * color. The holder wraps the shared INSTANCE as lambda_2. The button body in $3 passes that
 * lambda as the Button content. The RowScope receiver is only checked for null and is not
 * otherwise used.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.utils.JavaInterop;

/**
 * Label of the "New conversation" button.
 */
final class ComposableSingletons$ConversationsListKt$2 extends Lambda implements Function3 {
    public static final ComposableSingletons$ConversationsListKt$2 INSTANCE = new ComposableSingletons$ConversationsListKt$2();

    @Override
    public Object invoke(Object buttonScope, Object composer, Object changed) {
        // All three boxed arguments are cast before the typed overload runs. A wrong type for any
        // of them gives a ClassCastException.
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull RowScope buttonScope, @Nullable Composer composer, int changed) {
        // A null receiver throws before any composition work. The error names the Button receiver.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the holder's composableLambdaInstance key for lambda_2.
                ComposerKt.traceEventStart(1179672983, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-2.<anonymous> (ConversationsList.kt:140)");
            }
            // The label is a fixed string. Its color is the theme's onPrimary, which the
            // toolbar title uses.
            JavaInterop.text("New conversation", JavaInterop.onPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                    composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$2() {
        super(3);
    }
}
