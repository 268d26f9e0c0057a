package zendesk.ui.compose.android.conversations;

import androidx.compose.material3.n0_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.g_2;
import androidx.compose.ui.graphics.d2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.utils.ResourceUtilsKt;

/**
 * Preview content: a conversation list cell with long texts.
 */
final class ComposableSingletons$ConversationListCellKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationListCellKt$3 INSTANCE = new ComposableSingletons$ConversationListCellKt$3();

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
                ComposerKt.Z(-1473206488, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationListCellKt.lambda-3.<anonymous> (ConversationListCell.kt:255)");
            }
            n0_2 theme = n0_2.a;
            int themeKey = n0_2.b;
            // Both avatar colors read the same theme member, so in this preview they are one
            // color.
            long avatarColor = theme.a(composer, themeKey).i();
            long avatarContentColor = theme.a(composer, themeKey).i();
            // The timestamp color starts from that same theme value and also takes the float read
            // from the timestamp alpha dimension.
            long timestampColor = d2_2.l(theme.a(composer, themeKey).i(),
                    ResourceUtilsKt.floatResources(zendesk.ui.compose.android.R.dimen.zuic_conversation_list_cell_timestamp_alpha,
                    composer, 0), 0.0F, 0.0F, 0.0F, 14, null);
            d2_2.a_2 colors = d2_2.b;
            // Same call as the short preview except that participants and last message use the
            // long constants.
            ConversationListCellKt.ConversationListCell_0QEzU5I(ConversationListCellConstants.AvatarUrl,
                    ConversationListCellConstants.ParticipantsLong, ConversationListCellConstants.LastMessageLong,
                    ConversationListCellConstants.DateTimeStamp, 100, avatarColor, avatarContentColor, timestampColor,
                    colors.g(), colors.d(), ComposableSingletons$ConversationListCellKt$3$1.INSTANCE, null,
                    0.0F, composer, 905997750, 6, 6144);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }

    ComposableSingletons$ConversationListCellKt$3() {
        super(2);
    }
}
