/*
 * Implements the NFC step's document calls over the capture API and builds the repository for
 * injection. Chip data groups are serialised to JSON and uploaded as one medium whose type names
 * the document type. createDocument sends the media ids and maps the returned media to
 * DocumentMedia.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.network.toSingle
import com.ixsafen.android.sdk.capture.network.upload
import com.ixsafen.api.client.data.DocumentMedia
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider

/** NfcDataRepository over the capture API: chip data goes up as a medium (its data groups as JSON). */
class NfcDataRepositoryImpl(private val apiService: IxsafenApiService) : NfcDataRepository {

    /**
     * Nothing is sent until subscription, because toSingle runs a clone of the call when
     * subscribed; a non-2xx answer fails with HttpException.
     */
    override fun createDocument(mediaIds: List<String>): Single<NfcDataRepository.DocumentResponse> =
        apiService.createDocument(IxsafenApiService.CreateDocumentRequest(mediaIds)).toSingle()
            .map { document -> NfcDataRepository.DocumentResponse(document.documentMedia.map { DocumentMedia(it.mediaId) }) }

    override fun uploadData(extraction: NfcPassportExtraction, documentType: DocumentType): Single<NfcDataRepository.UploadResponse> =
        Single.defer {
            val json = Gson().toJson(extraction.dataGroups).toByteArray()
            // For PASSPORT, the medium type is "nfc_passport". Gson writes the Int keys as JSON
            // object keys and each ByteArray as an array of numbers.
            apiService.upload("nfc_${documentType.name.lowercase()}", "nfc.json", json)
        }.map { NfcDataRepository.UploadResponse(it.mediaId) }
}

class NfcDataRepository_Factory(private val apiService: Provider<IxsafenApiService>) : Factory<NfcDataRepository> {
    override fun get(): NfcDataRepository = NfcDataRepositoryImpl(apiService.get())

    companion object {
        @JvmStatic
        fun create(apiService: Provider<IxsafenApiService>) = NfcDataRepository_Factory(apiService)
    }
}
