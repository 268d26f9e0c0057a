/*
 * A no-op callback with no arguments. Its shared INSTANCE is the onClick of the new-conversation
 * button built by the lambda_3 body.
 */
package zendesk.ui.compose.android.conversations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty click action of the "New conversation" button.
 */
final class ComposableSingletons$ConversationsListKt$3$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ConversationsListKt$3$1 INSTANCE = new ComposableSingletons$ConversationsListKt$3$1();

    ComposableSingletons$ConversationsListKt$3$1() {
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
