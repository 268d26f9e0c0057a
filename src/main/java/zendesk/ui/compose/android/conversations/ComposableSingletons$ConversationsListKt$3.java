/*
 * Builds the new-conversation button. The modifier is padded by the zuic_spacing_large dimension
 * and then stretched to full width. The button colors take their container from the theme's
 * secondary. The onClick is the no-op from $3$1, and the content is lambda_2, fetched from the
 * holder. The holder keeps this body's shared INSTANCE as lambda_3.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import zendesk.ui.compose.android.utils.JavaInterop;

/**
 * Full-width "New conversation" button with horizontal padding.
 */
final class ComposableSingletons$ConversationsListKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ConversationsListKt$3 INSTANCE = new ComposableSingletons$ConversationsListKt$3();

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
                // This trace key equals the holder's composableLambdaInstance key for lambda_3.
                ComposerKt.traceEventStart(-1478856281, changed, -1,
                        "zendesk.ui.compose.android.conversations.ComposableSingletons$ConversationsListKt.lambda-3.<anonymous> (ConversationsList.kt:128)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The large spacing pads the start and the end alike; the top and bottom stay
            // zero.
            int spacingLarge = zendesk.ui.compose.android.R.dimen.zuic_spacing_large;
            // fillMaxWidth with fraction 1.0F is chained after the padding, so the full-width
            // constraint wraps the padded modifier. The same resource id is resolved twice, once
            // for each padded side.
            Modifier modifier = SizeKt.fillMaxWidth(JavaInterop.padding(modifierCompanion,
                    PrimitiveResources_androidKt.dimensionResource(spacingLarge, composer, 0),
                    PrimitiveResources_androidKt.dimensionResource(spacingLarge, composer, 0)), 1.0F);
            // Only the container color comes from the theme, its secondary; the other colors
            // keep their defaults.
            ButtonColors buttonColors = JavaInterop.buttonColors(
                    JavaInterop.secondary(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 0);
            // Button receives the no-op click, the modifier, the literal false, null, the colors
            // and four more nulls. The content is lambda_2, fetched through the holder's getter
            // every time this body runs.
            ButtonKt.Button(ComposableSingletons$ConversationsListKt$3$1.INSTANCE, modifier, false, null, buttonColors, null,
                    null, null, null,
                    ComposableSingletons$ConversationsListKt.INSTANCE.getLambda_2$zendesk_ui_ui_compose_android(),
                    composer, 805306374, 492);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$ConversationsListKt$3() {
        super(2);
    }
}
