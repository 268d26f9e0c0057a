/*
 * Drives the NFC step of a workflow. When NFC is usable it opens the NFC screen and waits for
 * result events. Otherwise it creates the document at once, as if the scan had been skipped. Both
 * scan success and skip call NfcDocumentCreator, passing the extraction only on success, and both
 * share a transformer that shows a loading screen on subscribe, leaves the current screen once a
 * result arrives and maps CreateResult to FlowResult. Exit only leaves the screen and emits
 * nothing.
 */
package com.ixsafen.workflow.internal.ui.processor.nfc

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment.NfcHostResult
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment.NfcHostResult.NfcScanSuccess
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import javax.inject.Inject
import com.ixsafen.workflow.internal.ui.LoadingScreen
import com.ixsafen.workflow.internal.ui.NfcFlowScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.model.UiEvent.Action.NfcResultReceived
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcDocumentCreator.CreateResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Predicate

internal class NfcFlowHelper @Inject constructor(
    private val navigator: Navigator,
    private val createDocumentUseCase: NfcDocumentCreator,
) {

    fun startNfcFlow(
        uiEventsObservable: Observable<UiEvent>,
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentIds: List<String>,
        nfcProperties: NfcProperties,
    ): Observable<FlowResult> {
        // NFC is tried only when the support flag is set and the key is non-empty; an empty key
        // takes the skip path without ever showing the NFC screen.
        return when (nfcProperties.isNfcSupported && nfcProperties.nfcKey.isNotEmpty()) {
            // Completable.fromAction defers navigation until subscription, and andThen subscribes
            // to the UI events only after navigation has run, so results are observed only from
            // that point on.
            true -> Completable.fromAction {
                navigateToNfcFlow(documentType, countryCode, nfcProperties)
            }.andThen(observeNfcFlowResult(uiEventsObservable, documentIds))

            false -> handleNfcSkipped(documentIds)
        }
    }

    private fun navigateToNfcFlow(
        nfcDocumentType: DocumentType,
        nfcSelectedCountryCode: CountryCode?,
        nfcProperties: NfcProperties,
    ) {
        navigator.navigateTo(NfcFlowScreen(nfcDocumentType, nfcSelectedCountryCode, nfcProperties))
    }

    private fun observeNfcFlowResult(
        uiEvents: Observable<UiEvent>,
        docMediaIds: List<String>,
    ): Observable<FlowResult> {
        // No take or first limits this stream, so every NfcResultReceived event is handled, and
        // each one starts its own document creation through flatMap.
        return uiEvents
            .filter(ResultEventFilter)
            .cast(NfcResultReceived::class.java)
            .map { it.result }
            .flatMap { resolveNfcResult(docMediaIds, it) }
    }

    private fun resolveNfcResult(
        docMediaIds: List<String>,
        result: NfcHostResult,
    ): Observable<FlowResult> {
        return when (result) {
            is NfcScanSuccess -> handleNfcScanSuccess(docMediaIds, result)
            NfcHostResult.NfcScanSkipped -> handleNfcSkipped(docMediaIds)
            // fromAction completes without emitting, so Exit ends this inner stream with no
            // FlowResult.
            NfcHostResult.Exit -> Observable.fromAction { exitScreen() }
        }
    }

    private fun handleNfcScanSuccess(docMediaIds: List<String>, result: NfcScanSuccess): Observable<FlowResult> {
        return createDocumentUseCase.createDocument(docMediaIds, result.nfcData)
            .toObservable()
            .compose(resultTransformer())
    }

    private fun handleNfcSkipped(docMediaIds: List<String>): Observable<FlowResult> {
        return createDocumentUseCase.createDocument(docMediaIds, null)
            .toObservable()
            .compose(resultTransformer())
    }

    private fun resultTransformer(): ObservableTransformer<CreateResult, FlowResult> {
        // doOnSubscribe fires before the upload starts, so the loading screen comes first, and
        // doOnNext sits upstream of map, so the screen is exited before each success or error
        // result is delivered.
        return ObservableTransformer {
            it.doOnNext { exitScreen() }
                .doOnSubscribe { showLoadingScreen() }
                .map(::mapToFlowResult)
        }
    }

    private fun exitScreen() = navigator.exitCurrentScreen()

    private fun showLoadingScreen() {
        navigator.navigateTo(LoadingScreen)
    }

    private fun mapToFlowResult(createResult: CreateResult) = when (createResult) {
        is CreateResult.ErrorResult -> FlowResult.ErrorResult(createResult.errorType)
        is CreateResult.MediaIdsResult -> FlowResult.MediaIdsResult(createResult.mediaIds)
    }

    /**
     * Typed on Any so that this single stateless object can filter the UiEvent stream.
     */
    private object ResultEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is NfcResultReceived
    }

    sealed class FlowResult {
        class ErrorResult(val error: ErrorType) : FlowResult()
        class MediaIdsResult(val mediaIds: List<String>) : FlowResult()
    }
}
