package io.nordario.app.verification.shooting.normal.selfie.smiling

import io.nordario.app.verification.VerificationBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the navigation flow started on COMPLETE: once the next screen is shown, the progress
 * shown for the submission is hidden.
 */
internal class CompleteFlowCollector(
    private val fragment: ShootingNormalCameraSelfieSmilingFragment,
) : FlowCollector<VerificationBase> {
    override suspend fun emit(value: VerificationBase) {
        fragment.navigator.hideProgress()
    }
}
