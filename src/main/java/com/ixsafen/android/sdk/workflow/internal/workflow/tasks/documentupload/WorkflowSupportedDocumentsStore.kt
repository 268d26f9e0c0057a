package com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode
import javax.inject.Inject
import javax.inject.Singleton

/** The documents the current upload task accepts, for the document selection screen to offer. */
@Singleton
class WorkflowSupportedDocumentsStore @Inject constructor() {
    @Volatile
    var supportedDocuments: Map<CountryCode, List<DocumentType>> = emptyMap()
        private set

    fun saveSupportedDocuments(documents: Map<CountryCode, List<DocumentType>>) {
        supportedDocuments = documents
    }
}
