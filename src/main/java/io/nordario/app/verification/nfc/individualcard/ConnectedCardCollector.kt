/*
 * Each emission of a card-connected flow starts a fresh NFC transaction. The previous job is
 * cancelled first, and the shared jobRef holder is left pointing only at the latest launch.
 */
package io.nordario.app.verification.nfc.individualcard

import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.library.common.timber.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedCardCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: ReadIndividualCardViaNfcViewModel,
    private val client: ItrustEkycClient
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onConnectedNfcCard()
    }

    fun onConnectedNfcCard() {
        Timber.d("onConnectedNfcCard(prevJob=${jobRef.element})")
        jobRef.element?.cancel()
        // A SupervisorJob parented to the scope's Job keeps a failed transaction from cancelling
        // the scope, while cancelling the scope still stops it; failures go to
        // nfcExceptionHandler.
        jobRef.element = scope.launch(
            SupervisorJob(scope.coroutineContext[Job]) +
                    viewModel.ioDispatcher +
                    viewModel.nfcExceptionHandler
        ) { viewModel.runTransactionByState(client) }
    }
}
