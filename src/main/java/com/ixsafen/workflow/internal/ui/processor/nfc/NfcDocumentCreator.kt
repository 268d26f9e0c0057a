/*
 * Creates a document from captured media ids, first uploading NFC passport data when it is present
 * and adding its media id, then reports either the media ids of the document parts or a classified
 * error as a CreateResult. Both branches end in the same repository createDocument call, and any
 * failure in the chain becomes an ErrorResult value instead of an error signal.
 */
package com.ixsafen.workflow.internal.ui.processor.nfc

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.data.DocumentMedia
import com.ixsafen.api.client.exception.TokenExpiredException
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

internal class NfcDocumentCreator @Inject constructor(
    private val nfcDataRepository: NfcDataRepository,
) {

    sealed class CreateResult {
        class MediaIdsResult(val mediaIds: List<String>) : CreateResult()
        class ErrorResult(val errorType: ErrorType) : CreateResult()
    }

    /**
     * The cast widens the subtype so that onErrorReturn can supply an ErrorResult.
     */
    fun createDocument(
        documentIds: List<String>,
        nfcPassportExtraction: NfcPassportExtraction?,
    ): Single<CreateResult> =
        when (nfcPassportExtraction) {
            // flatMap waits for the upload, so createDocument never runs if the upload fails.
            null -> nfcDataRepository.createDocument(documentIds)
            else -> nfcDataRepository.uploadData(nfcPassportExtraction, DocumentType.PASSPORT)
                .flatMap { uploadResponse ->
                    val mediaIds: MutableList<String> = documentIds.toMutableList()
                    // The NFC media id is appended to a copy, so ["a","b"] plus upload id "n"
                    // gives ["a","b","n"] and the caller's list is left unchanged.
                    mediaIds += uploadResponse.mediaId()
                    nfcDataRepository.createDocument(mediaIds)
                }
        }
            .map { it.documentParts }
            .map { it.toMediaIdsResult() }
            .cast(CreateResult::class.java)
            .onErrorReturn { it.toErrorResult() }

    private fun List<DocumentMedia>.toMediaIdsResult() = CreateResult.MediaIdsResult(map { it.mediaId })

    /**
     * SSLPeerUnverifiedException extends IOException, so its case must stay above the IOException
     * case or it would be reported as Network.
     */
    private fun Throwable.toErrorResult() = CreateResult.ErrorResult(
        when (this) {
            is TokenExpiredException -> ErrorType.TokenExpired
            is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(localizedMessage ?: "")
            is HttpException,
            is IOException,
            -> ErrorType.Network
            else -> ErrorType.Generic
        }
    )
}
