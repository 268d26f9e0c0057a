package com.ixrerex.core.models

import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.model.StaticModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep

/** State of one part of a credential scan: its last step and whether it is done. */
open class ScanPartModel(
    val credentialPart: IxrerexCredentialPart,
    val mode: ScanMode,
) : StaticModel {
    var scanStep: IxrerexScanStep? = null

    open fun isComplete(): Boolean = false
}
