package zendesk.ui.compose.android.common.model

/**
 * One entry of a message's contextual menu.
 */
data class ContextualMenuOption(
    val optionTitle: String,
)

/**
 * The entries a contextual menu shows; the menu is open while there are any.
 */
data class ContextualMenuOptionsList(
    val items: List<ContextualMenuOption> = emptyList(),
)
