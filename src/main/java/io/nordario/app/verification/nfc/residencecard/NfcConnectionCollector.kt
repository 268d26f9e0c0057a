package io.nordario.app.verification.nfc.residencecard

import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.library.common.timber.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/* NFC のタグが接続されたときの処理 */
internal class NfcConnectionCollector(
    private val prevJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: ReadResidenceCardViaNfcViewModel,
    private val client: ItrustEkycClient
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        Timber.d("onConnectedNfcCard(prevJob=${prevJob.element})")
        /* 前回の読み取りを中断してから新しく読み取りを開始する */
        prevJob.element?.cancel()
        // SupervisorJob is a child of the scope's job, so the read is cancelled with the scope
        // while its failure does not cancel the scope.
        // Failures go to exceptionHandler, and the read runs on IO.
        val readJob = SupervisorJob(scope.coroutineContext[Job])
        prevJob.element = scope.launch(readJob + viewModel.exceptionHandler + Dispatchers.IO) {
            viewModel.readNfc(client)
        }
        readJob.complete()
    }
}
