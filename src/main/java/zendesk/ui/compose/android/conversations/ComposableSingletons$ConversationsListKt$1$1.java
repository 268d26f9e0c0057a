/*
 * A no-op callback with no arguments. Its shared INSTANCE is passed as the back action of the
 * conversations list toolbar.
 */
package zendesk.ui.compose.android.conversations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty back-button action for the conversations list toolbar preview.
 */
final class ComposableSingletons$ConversationsListKt$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ConversationsListKt$1$1 INSTANCE = new ComposableSingletons$ConversationsListKt$1$1();

    ComposableSingletons$ConversationsListKt$1$1() {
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
