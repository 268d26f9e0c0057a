/*
 * Maps a VerificationBase view type to the matching screen, dialog or flow step, then emits that
 * same view type to the collector. Downstream collectors therefore see each step after the
 * navigation call for it has been made.
 */
package io.nordario.app.verification

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ProcessFlowNavigatorImpl.navigateFlowImpl(
    nextViewType: VerificationBase,
    collector: FlowCollector<VerificationBase>
) {
    when (nextViewType) {
        is SelectIdentityViewType -> {
            // singleOrNull yields a type only when exactly one ID document is listed, and then
            // selection is skipped. Zero documents, several documents or a missing process or spec
            // all give null, which leads to the selection screen.
            when (
                val onlyType = nextViewType.process?.spec?.idDocuments?.singleOrNull()
            ) {
                null -> navigator.showSelectIdentity()
                else -> onIdDocumentTypeSelected(onlyType.type)
            }
        }
        is ShootingTutorialViewType -> {
            navigator.showShootingTutorial(nextViewType.shootingData, null)
        }
        is ConfirmMyNumberViewType -> {
            showConfirmMyNumber(nextViewType.shootingData)
        }
        is AllCompleteViewType -> {
            showAllCompleteFlow()
        }
        is ICReadingViewType -> {
            navigator.showTutorialIC(nextViewType.shootingData, fragmentNavigation = false)
        }
        is IndividualCardReadingViewType -> {
            navigator.showTutorialIC(nextViewType.shootingData, fragmentNavigation = false)
        }
        is IndividualCardReadingTisViewType -> {
            navigator.showTutorialIC(nextViewType.shootingData, fragmentNavigation = false)
        }
        is ErrorViewType -> {
            navigator.showError(nextViewType.errorMessage)
        }
        else -> {
            // NOP
        }
    }
    // Reached on every path, including types that fall into the no-op branch.
    collector.emit(nextViewType)
}
