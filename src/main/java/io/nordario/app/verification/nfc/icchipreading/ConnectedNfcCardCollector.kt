package io.nordario.app.verification.nfc.icchipreading

import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.library.common.timber.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Restarts card reading on every connection event. prevJob is a shared holder, so each new event
 * can see and cancel the job that is still running.
 */
internal class ConnectedNfcCardCollector(
    private val prevJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: ReadIcChipViaNfcViewModel,
    private val client: ItrustEkycClient,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onConnectedNfcCard()
    }

    fun onConnectedNfcCard() {
        Timber.d("onConnectedNfcCard(prevJob=${prevJob.element})")
        // Only one card reading job may run at a time
        prevJob.element?.cancel()
        // Failures go to viewModel.exceptionHandler, and reading runs on the IO dispatcher instead of the
        // caller's thread.
        prevJob.element = scope.launch(
            SupervisorJob(scope.coroutineContext[Job]) + viewModel.exceptionHandler + Dispatchers.IO
        ) { viewModel.readNfc(client) }
    }
}
