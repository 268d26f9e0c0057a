package com.ixsafen.android.sdk.capture.ui.nfc

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.api.client.data.DocumentMedia
import io.reactivex.rxjava3.core.Single

/** The capture API's document calls the NFC step needs. */
interface NfcDataRepository {
    /** Creates a document from uploaded media. */
    fun createDocument(mediaIds: List<String>): Single<DocumentResponse>

    /** Uploads chip data as a medium of a document of the given type. */
    fun uploadData(extraction: NfcPassportExtraction, documentType: DocumentType): Single<UploadResponse>

    class DocumentResponse(val documentParts: List<DocumentMedia>)

    class UploadResponse(private val id: String) {
        fun mediaId() = id
    }
}
