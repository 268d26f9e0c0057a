package com.ixsafen.android.sdk.capture.ui.nfc.model

/** Whether the document has a readable chip, and the key that opens it. */
data class NfcProperties(val isNfcSupported: Boolean, val nfcKey: String)
