/*
 * A no-op callback with no arguments. Its shared INSTANCE is passed as the click callback of the
 * long-text cell that the lambda_3 body draws.
 */
package zendesk.ui.compose.android.conversations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty click listener for the long conversation list cell preview.
 */
final class ComposableSingletons$ConversationListCellKt$3$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ConversationListCellKt$3$1 INSTANCE = new ComposableSingletons$ConversationListCellKt$3$1();

    ComposableSingletons$ConversationListCellKt$3$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Runs the empty invoke_2 and then returns Unit, because the generic Function0 contract
        // needs a return value.
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
