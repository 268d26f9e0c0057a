/*
 * A row with no data of its own; its itemType alone chooses the layout.
 */
package io.nordario.app.verification.allcomplete

internal class AllCompleteItemTitleViewModel : AllCompleteItemViewModel() {
    override val itemType = AllCompleteItemType.TITLE
}
