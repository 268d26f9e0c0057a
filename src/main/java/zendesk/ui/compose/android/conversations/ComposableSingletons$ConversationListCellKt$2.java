package zendesk.ui.compose.android.conversations;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.utils.JavaInterop;

/**
 * Preview: wraps the short conversation list cell in a surface.
 */
final class ComposableSingletons$ConversationListCellKt$2 extends Lambda implements Function2 {
    /**
     * Single shared instance, because the lambda captures nothing.
     */
    public static final ComposableSingletons$ConversationListCellKt$2 INSTANCE = new ComposableSingletons$ConversationListCellKt$2();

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
                // Must match the key the holder uses to register lambda_2.
                ComposerKt.traceEventStart(2050658493, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationListCellKt.lambda-2.<anonymous> (ConversationListCell.kt:228)");
            }
            // Only the content slot is set. It is fetched through the holder's getter for lambda_1
            // each time this body runs, and every other surface argument keeps its default.
            JavaInterop.surface(
                    ComposableSingletons$ConversationListCellKt.INSTANCE.getLambda_1$zendesk_ui_ui_compose_android(),
                    composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$ConversationListCellKt$2() {
        super(2);
    }
}
