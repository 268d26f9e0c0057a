/*
 * Tests the NFC part of document upload. NfcFlowHelper sends the user to the chip-reading screen
 * and turns its result into the media ids of the finished document, while NfcDocumentCreator maps
 * document-creation failures to error types. A small in-memory repository builds documents
 * straight from the given media ids. It can be set to fail every document creation, and it records
 * which document types had chip data uploaded.
 */
package com.ixsafen.workflow.internal.ui.processor.nfc

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment.NfcHostResult
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocumentMedia
import com.ixsafen.api.client.exception.TokenExpiredException
import com.ixsafen.workflow.internal.ui.LoadingScreen
import com.ixsafen.workflow.internal.ui.NfcFlowScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.processor.RecordingNavigator
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NfcFlowHelperTest {

    /** Documents made of the given media, with "chip" as the id of uploaded chip data. */
    private class Repository(private val failure: Throwable? = null) : NfcDataRepository {
        /**
         * Document types in the order uploadData was called.
         */
        val uploaded = mutableListOf<DocumentType>()
        /**
         * With a failure set, every creation fails with it. Otherwise each media id becomes one
         * DocumentMedia of the response, in the same order.
         */
        override fun createDocument(mediaIds: List<String>) =
            failure?.let { Single.error(it) } ?: Single.just(NfcDataRepository.DocumentResponse(mediaIds.map(::DocumentMedia)))

        override fun uploadData(extraction: NfcPassportExtraction, documentType: DocumentType): Single<NfcDataRepository.UploadResponse> {
            uploaded += documentType
            // Every chip upload gets the id "chip", which the tests then expect to find among the
            // document's media.
            return Single.just(NfcDataRepository.UploadResponse("chip"))
        }
    }

    private val navigator = RecordingNavigator()
    private val events = PublishSubject.create<UiEvent>()
    /**
     * Chip support together with a non-empty key sends the flow to the chip screen. The second
     * test empties the key to see the flow skip that screen.
     */
    private val nfc = NfcProperties(isNfcSupported = true, nfcKey = "K")

    @Test
    fun chipDataIsUploadedAndJoinsTheDocument() {
        val repository = Repository()
        val results = NfcFlowHelper(navigator, NfcDocumentCreator(repository))
            .startNfcFlow(events, DocumentType.PASSPORT, CountryCode("GB"), listOf("front"), nfc).test()
        assertEquals(listOf<Any>(NfcFlowScreen(DocumentType.PASSPORT, CountryCode("GB"), nfc)), navigator.screens)

        // The extraction holds no data, and the repository ignores it anyway.
        events.onNext(UiEvent.Action.NfcResultReceived(NfcHostResult.NfcScanSuccess(NfcPassportExtraction(emptyMap()))))

        val result = results.values().single() as NfcFlowHelper.FlowResult.MediaIdsResult
        // The chip upload's id is appended after the captured media ids.
        assertEquals(listOf("front", "chip"), result.mediaIds)
        assertEquals(listOf(DocumentType.PASSPORT), repository.uploaded)
        // After a successful scan the loading screen is shown during the upload, then the NFC
        // screen is left.
        assertEquals(listOf<Any>(LoadingScreen, "exit"), navigator.screens.drop(1))
    }

    @Test
    fun withoutChipSupportTheDocumentIsMadeAtOnce() {
        val results = NfcFlowHelper(navigator, NfcDocumentCreator(Repository()))
            .startNfcFlow(events, DocumentType.PASSPORT, null, listOf("front", "back"), nfc.copy(nfcKey = "")).test()

        assertEquals(listOf("front", "back"), (results.values().single() as NfcFlowHelper.FlowResult.MediaIdsResult).mediaIds)
    }

    @Test
    fun failuresMapToErrorTypes() {
        // With a failing repository, createDocument emits an ErrorResult as a value rather than an
        // error, so blockingGet returns it.
        fun error(failure: Throwable) =
            (NfcDocumentCreator(Repository(failure)).createDocument(listOf("a"), null).blockingGet() as NfcDocumentCreator.CreateResult.ErrorResult).errorType

        assertEquals(ErrorType.TokenExpired, error(TokenExpiredException()))
        // The certificate error carries the exception's message.
        assertEquals(ErrorType.InvalidCertificate("pin"), error(SSLPeerUnverifiedException("pin")))
        assertEquals(ErrorType.Network, error(IOException("down")))
        // Any other failure falls back to Generic.
        assertEquals(ErrorType.Generic, error(IllegalStateException()))
    }
}
