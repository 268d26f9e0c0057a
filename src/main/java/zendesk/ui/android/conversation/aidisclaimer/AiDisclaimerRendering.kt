/*
 * Immutable wrapper around one AiDisclaimerState. Its Builder starts from a fresh default state or
 * from an existing rendering's state, applies update lambdas, and build() snapshots the result.
 */
package zendesk.ui.android.conversation.aidisclaimer

public class AiDisclaimerRendering internal constructor(
    builder: Builder,
) {
    internal val state: AiDisclaimerState = builder.state

    internal constructor() : this(Builder())

    public fun toBuilder(): Builder = Builder(this)

    public class Builder internal constructor() {
        internal var state: AiDisclaimerState = AiDisclaimerState()

        internal constructor(rendering: AiDisclaimerRendering = AiDisclaimerRendering()) : this() {
            state = rendering.state
        }

        // The lambda gets the current state and its result replaces it, so chained calls apply in
        // order.
        public fun state(stateUpdate: (AiDisclaimerState) -> AiDisclaimerState): Builder =
            apply { state = stateUpdate(state) }

        public fun build(): AiDisclaimerRendering = AiDisclaimerRendering(this)
    }
}
