/*
 * Waits until the use case's nexus holds a non-null face state, frame source and session config.
 * It then starts the UI initiator with the assurance type from the claim response.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ClaimResponseEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal class StartUiCoroutine(
    private val useCase: BiometricScannerUseCase,
    private val event: ClaimResponseEvent
) {
    /**
     * combine emits once every flow has a value and again whenever any of them emits. That can
     * call start more than once, and collect suspends until the flows complete.
     */
    suspend fun start() =
        combine(
            combine(
                useCase.nexus.faceState.filterNotNull(),
                useCase.nexus.frameSource.filterNotNull()
            ) { _, _ -> Unit },
            useCase.nexus.sessionConfig.filterNotNull()
        ) { _, _ -> Unit }
            .collect {
                useCase.uiInitiator.start(event.claimResponse.assuranceType)
            }
}
