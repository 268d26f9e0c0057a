/*
 * Two optional colour ints, where null means unset, plus a Builder that starts from defaults or
 * from an existing state.
 */
package zendesk.ui.android.conversation.aidisclaimer

@ConsistentCopyVisibility
public data class AiDisclaimerState(
    internal val textColor: Int? = null,
    internal val imageColor: Int? = null,
) {
    public fun toBuilder(): Builder = Builder(this)

    public class Builder internal constructor() {
        internal var state: AiDisclaimerState = AiDisclaimerState()

        internal constructor(state: AiDisclaimerState) : this() {
            this.state = state
        }

        public fun build(): AiDisclaimerState = state

        // Each setter stores a copy, so the instance that toBuilder started from stays unchanged.
        public fun imageColor(color: Int): Builder = apply { state = state.copy(imageColor = color) }

        public fun textColor(color: Int): Builder = apply { state = state.copy(textColor = color) }
    }
}
