package com.ixrerex.sdk.interfaces

import com.ixrerex.sdk.enums.IxrerexScanStep

/** The host's callback for the steps of a scan part (data: the step's payload, if any). */
interface IxrerexScanPartInterface {
    fun onScanStep(step: IxrerexScanStep, data: Any?)
}
