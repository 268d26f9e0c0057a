package com.ixsafen.android.sdk.capture.internal.nfc.data

/** Data groups read from a passport chip, by data-group number. */
class NfcPassportExtraction(val dataGroups: Map<Int, ByteArray>)
