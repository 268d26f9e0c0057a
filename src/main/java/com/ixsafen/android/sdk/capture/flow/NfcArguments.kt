package com.ixsafen.android.sdk.capture.flow

/** Whether document capture goes on to read the document's NFC chip. */
data class NfcArguments(val isNfcEnabled: Boolean)
