package zendesk.ui.compose.android.conversations;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

/**
 * Preview: wraps the long conversation list cell in a surface.
 */
final class ComposableSingletons$ConversationListCellKt$4 extends Lambda implements Function2 {
    /**
     * Single shared instance, because the lambda captures nothing.
     */
    public static final ComposableSingletons$ConversationListCellKt$4 INSTANCE = new ComposableSingletons$ConversationListCellKt$4();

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
                // Must match the key the holder uses to register lambda_4.
                ComposerKt.Z(839184675, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationListCellKt.lambda-4.<anonymous> (ConversationListCell.kt:254)");
            }
            // Only the content slot is set. It is fetched through the holder's getter for
            // lambda_3, and every other surface argument is null or zero.
            SurfaceKt.a(null, null, 0L, 0L, 0.0F, 0.0F, null,
                    ComposableSingletons$ConversationListCellKt.INSTANCE.getLambda_3$zendesk_ui_ui_compose_android(),
                    composer, 12582912, 127);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }

    ComposableSingletons$ConversationListCellKt$4() {
        super(2);
    }
}
