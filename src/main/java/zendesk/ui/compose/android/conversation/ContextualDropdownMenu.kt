/*
 * Renders a Material 3 dropdown of the given contextual options. Its open state comes straight
 * from whether the list has items, so callers close it by emptying the list.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zendesk.ui.compose.android.common.model.ContextualMenuOption
import zendesk.ui.compose.android.common.model.ContextualMenuOptionsList

@Composable
internal fun ContextualDropdownMenu(
    contextualMenuOptionsList: ContextualMenuOptionsList,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onMenuItemClick: (ContextualMenuOption) -> Unit = {}
) {
    DropdownMenu(
        expanded = contextualMenuOptionsList.items.isNotEmpty(),
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // Each option becomes one item titled by optionTitle. A click passes that option to
        // onMenuItemClick before calling onDismissRequest, so both callbacks run on every
        // selection.
        contextualMenuOptionsList.items.forEach { contextualMenuOption ->
            DropdownMenuItem(
                text = {
                    Text(text = contextualMenuOption.optionTitle)
                },
                onClick = {
                    onMenuItemClick(contextualMenuOption)
                    onDismissRequest()
                }
            )
        }
    }
}
