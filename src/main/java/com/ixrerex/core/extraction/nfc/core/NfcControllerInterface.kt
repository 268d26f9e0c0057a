package com.ixrerex.core.extraction.nfc.core

import android.app.Activity
import android.content.Context
import com.ixrerex.core.model.SubscriberWithUpdate
import ixrerex.nfc.NfcCertificateModel
import ixrerex.nfc.NfcReadResult
import ixrerex.nfc.TagAccessSpec

/** Reads an e-passport's chip over NFC and reports each step, then the result or the error, to its subscriber. */
interface NfcControllerInterface {
    var subscriber: SubscriberWithUpdate<NfcReadResult, NfcReadResult>?

    /** The CSCA certificates passive authentication trusts. */
    var certificateModel: NfcCertificateModel?

    fun setTagAccessSpec(tagAccessSpec: TagAccessSpec)

    fun isNfcEnabled(context: Context): Boolean

    /** Whether a chip that comes near is read; false also stops a running read after its step. */
    fun setEnabled(enabled: Boolean)

    /** Waits for a chip in the activity's NFC reader mode. */
    fun start(activity: Activity?)
}
