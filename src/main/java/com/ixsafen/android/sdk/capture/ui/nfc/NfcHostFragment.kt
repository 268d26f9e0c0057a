/*
 * Lists the outcomes of the NFC read step: a scan carrying the chip's data groups, a skip, or an
 * exit.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction

/** Holder of the NFC flow's results. */
class NfcHostFragment private constructor() {
    sealed class NfcHostResult {
        class NfcScanSuccess(val nfcData: NfcPassportExtraction) : NfcHostResult()
        object NfcScanSkipped : NfcHostResult()
        object Exit : NfcHostResult()
    }
}
