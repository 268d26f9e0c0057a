package com.ixrerex.sdk.interfaces

import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate

/** The host's callback for the steps of a scan part (data: the step's payload, if any). */
interface IxrerexScanPartInterface {
    fun onScanStep(step: IxrerexScanStep, data: Any?)

    /** A part's extraction progress (data: its payload, if any); hosts that show none leave it. */
    fun onScanUpdate(update: IxrerexScanUpdate, data: Any?) {}
}
