package com.ixsafen.android.sdk.capture.ui.proofOfAddress.host

/** Holder of the proof-of-address flow's results. */
class PoaHostFragment private constructor() {
    sealed class PoaResult {
        data class OnDocumentSubmittedResult(val documentId: String) : PoaResult()
        object Cancelled : PoaResult()
    }
}
