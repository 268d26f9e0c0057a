/*
 * A row holding one text string, exposed as a plain field for the layout.
 */
package io.nordario.app.verification.allcomplete

internal class AllCompleteItemContentViewModel(@JvmField val content: String) : AllCompleteItemViewModel() {
    override val itemType = AllCompleteItemType.CONTENT
}
