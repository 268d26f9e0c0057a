/*
 * Keeps the four cell composable lambdas as static fields, each built once at class
 * initialization. Each one comes from composableLambdaInstance, given a body class's shared
 * INSTANCE and that body's trace key. lambda_1 and lambda_3 draw the short and long cells.
 * lambda_2 and lambda_4 place those cells in a surface, fetching them through the getters each
 * time they run.
 */
package zendesk.ui.compose.android.conversations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the composable lambdas of the conversation list cell previews.
 */
public final class ComposableSingletons$ConversationListCellKt {
    @NotNull
    public static final ComposableSingletons$ConversationListCellKt INSTANCE = new ComposableSingletons$ConversationListCellKt();
    /**
     * Every composableLambdaInstance call here passes false and a key that equals the
     * traceEventStart key inside the wrapped body.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1598225534,
            false, ComposableSingletons$ConversationListCellKt$1.INSTANCE);
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2050658493,
            false, ComposableSingletons$ConversationListCellKt$2.INSTANCE);
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_3 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1473206488,
            false, ComposableSingletons$ConversationListCellKt$3.INSTANCE);
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_4 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(839184675,
            false, ComposableSingletons$ConversationListCellKt$4.INSTANCE);

    /**
     * The fields are public, static and not final. Each getter returns the field's current value,
     * so the surface bodies would see any reassignment.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$zendesk_ui_ui_compose_android() {
        return lambda_1;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_2$zendesk_ui_ui_compose_android() {
        return lambda_2;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_3$zendesk_ui_ui_compose_android() {
        return lambda_3;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_4$zendesk_ui_ui_compose_android() {
        return lambda_4;
    }
}
