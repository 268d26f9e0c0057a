package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.data.ScanMode
import com.ixrerex.sdk.enums.IxrerexCredentialPart

/** A part of a physical document's scan: the document's data and the image file it produced. */
@PersistWith("PhysicalIdScanPartModel")
class PhysicalIdScanPartModel(
    credentialPart: IxrerexCredentialPart,
    mode: ScanMode,
    val documentData: DocumentDataModel?,
) : ScanPartModel(credentialPart, mode) {
    val fileData = FileDataModel()
}
