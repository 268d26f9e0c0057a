package io.nordario.sdk.view.navigator

import io.nordario.app.verification.VerificationBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * The process flow has opened its first screen: this start screen closes, so the flow's screens
 * no longer return to it.
 */
internal class SDKProcessFlowCollector(
    private val fragment: SDKProcessFlowFragment,
) : FlowCollector<VerificationBase> {

    override suspend fun emit(value: VerificationBase) {
        fragment.activity?.finish()
    }
}
