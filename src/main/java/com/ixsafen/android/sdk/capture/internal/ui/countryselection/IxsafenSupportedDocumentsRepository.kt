package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import com.ixsafen.android.sdk.capture.DocumentType

/** The document types this SDK captures, by the names the server gives them. */
class IxsafenSupportedDocumentsRepository {
    /** null for a type the SDK does not capture. */
    fun documentType(name: String): DocumentType? = DocumentType.entries.firstOrNull { it.name == name }
}
