/*
 * A row that plays one fixed animation asset, the same path for every instance.
 */
package io.nordario.app.verification.allcomplete

internal class AllCompleteItemAnimationViewModel: AllCompleteItemViewModel() {
    override val itemType = AllCompleteItemType.ANIMATION
    val animationPath = "animation/nordario__all_complete.json"
}
