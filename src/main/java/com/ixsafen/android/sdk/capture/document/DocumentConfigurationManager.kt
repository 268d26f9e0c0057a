package com.ixsafen.android.sdk.capture.document

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.utils.CountryCode
import javax.inject.Inject

/** What the SDK knows of a document type: here, whether its chip can be read (passports carry one). */
class DocumentConfigurationManager @Inject constructor() {

    /** The chip properties of a captured document; nfcKey is the access key read from its MRZ ("" when none). */
    fun nfcProperties(documentType: DocumentType, countryCode: CountryCode?, nfcKey: String): NfcProperties =
        NfcProperties(isNfcSupported = documentType == DocumentType.PASSPORT, nfcKey = nfcKey)
}
