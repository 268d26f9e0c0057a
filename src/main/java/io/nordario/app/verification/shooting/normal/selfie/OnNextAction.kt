package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.verification.VerificationBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the navigation flow started by [CompletionListener]: once the next screen is shown,
 * the loading that listener turned on is cleared.
 */
internal class OnNextAction(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : FlowCollector<VerificationBase> {
    override suspend fun emit(value: VerificationBase) {
        fragment.requireViewModel().mutableLoading.value = false
    }
}
