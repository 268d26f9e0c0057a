/*
 * Scan part for the DIGITAL credential part that keeps the digital document selection and a result
 * string. It counts as complete only once the result holds non-blank text.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.data.ScanMode
import com.ixrerex.sdk.enums.IxrerexCredentialPart

@PersistWith("DigitalIdScanPartModel")
class DigitalIdScanPartModel(
        mode: ScanMode,
        val selectionModel: DigitalSelectionModel
) : ScanPartModel(IxrerexCredentialPart.DIGITAL, mode) {

    var result: String = ""

    override fun isComplete(): Boolean = result.isNotEmpty() && result.isNotBlank()
}
