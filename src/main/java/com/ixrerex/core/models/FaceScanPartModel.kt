/*
 * Open scan part for the FACE credential part that can carry liveness data. That data stays null
 * until something assigns it.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.extraction.liveness.extraction.LivenessDataModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart

@PersistWith("FaceScanPartModel")
open class FaceScanPartModel(mode: ScanMode) : ScanPartModel(IxrerexCredentialPart.FACE, mode) {

    var livenessData: LivenessDataModel? = null

}
