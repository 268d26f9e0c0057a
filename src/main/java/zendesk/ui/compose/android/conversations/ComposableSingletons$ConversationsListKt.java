/*
 * Keeps the three conversations-list composable lambdas as static fields, created at class
 * initialization. They are the toolbar (lambda_1), the button label (lambda_2) and the full-width
 * button (lambda_3). Each is built by composableLambdaInstance from a body's INSTANCE and the same
 * key that body uses for tracing. The button body reads lambda_2 back through its getter.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the composable lambdas of the conversations list.
 */
public final class ComposableSingletons$ConversationsListKt {
    @NotNull
    public static final ComposableSingletons$ConversationsListKt INSTANCE = new ComposableSingletons$ConversationsListKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-254785436,
            false, ComposableSingletons$ConversationsListKt$1.INSTANCE);
    /**
     * lambda_2 is a Function3 because its body takes the Button's RowScope receiver before the
     * composer and the flags. The raw cast gives it the declared typed form.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> lambda_2 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1179672983,
            false, ComposableSingletons$ConversationsListKt$2.INSTANCE);
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_3 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1478856281,
            false, ComposableSingletons$ConversationsListKt$3.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$zendesk_ui_ui_compose_android() {
        return lambda_1;
    }

    /**
     * The return type keeps the RowScope parameter, so callers can pass the result straight to
     * Button as content.
     */
    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_2$zendesk_ui_ui_compose_android() {
        return lambda_2;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_3$zendesk_ui_ui_compose_android() {
        return lambda_3;
    }
}
