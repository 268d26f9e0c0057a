/*
 * Draws one conversation list cell filled with the long sample strings ParticipantsLong and
 * LastMessageLong. Every other argument matches the short-text body in $1: the same avatar URL,
 * the same timestamp, the count 100 and the same theme colors. It also passes red and white, and
 * the no-op callback comes from the $3$1 class. The holder wraps the shared INSTANCE as lambda_3,
 * which the surface body in $4 reads back through its getter.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.utils.JavaInterop;
import zendesk.ui.compose.android.utils.ResourceUtilsKt;

/**
 * Preview content: a conversation list cell with long texts.
 */
final class ComposableSingletons$ConversationListCellKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationListCellKt$3 INSTANCE = new ComposableSingletons$ConversationListCellKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed flags arrive boxed and are unboxed through Number. A caller that passes any
        // other object gets a ClassCastException here.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key is the same key the holder gives composableLambdaInstance for
                // lambda_3, so the trace events belong to that instance.
                ComposerKt.traceEventStart(-1473206488, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationListCellKt.lambda-3.<anonymous> (ConversationListCell.kt:255)");
            }
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            // The avatar color and the avatar content color both read onSurface, so the two are
            // the same color.
            long avatarColor = JavaInterop.onSurface(theme.getColorScheme(composer, themeKey));
            long avatarContentColor = JavaInterop.onSurface(theme.getColorScheme(composer, themeKey));
            // The timestamp color is built by JavaInterop.copy from onSurface and the float read
            // from the zuic_conversation_list_cell_timestamp_alpha dimension resource.
            long timestampColor = JavaInterop.copy(JavaInterop.onSurface(theme.getColorScheme(composer, themeKey)),
                    ResourceUtilsKt.floatResources(zendesk.ui.compose.android.R.dimen.zuic_conversation_list_cell_timestamp_alpha,
                    composer, 0));
            Color.Companion colors = Color.Companion;
            // This call differs from the short-text body only in the participant and last-message
            // constants. A change to the other arguments here should usually be mirrored in the $1
            // body.
            ConversationListCellKt.ConversationListCell_0QEzU5I(ConversationListCellConstants.AvatarUrl,
                    ConversationListCellConstants.ParticipantsLong, ConversationListCellConstants.LastMessageLong,
                    ConversationListCellConstants.DateTimeStamp, 100, avatarColor, avatarContentColor, timestampColor,
                    JavaInterop.red(colors), JavaInterop.white(colors), ComposableSingletons$ConversationListCellKt$3$1.INSTANCE, null,
                    0.0F, composer, 905997750, 6, 6144);
            // The end event is guarded by the same check as the start event, so the two calls stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$ConversationListCellKt$3() {
        super(2);
    }
}
