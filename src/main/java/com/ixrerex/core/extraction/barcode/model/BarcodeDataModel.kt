/*
 * Extends the document data model with raw barcode text, which is added to the outgoing JSON
 * request as UTF-8 Base64 after the inherited fields are filled.
 */
package com.ixrerex.core.extraction.barcode.model

import android.util.Base64
import com.ixrerex.commons.PersistWith
import com.ixrerex.core.models.DocumentDataModel
import com.ixrerex.core.models.ScanPartModel
import org.json.JSONObject

@PersistWith("BarcodeDataModel")
class BarcodeDataModel : DocumentDataModel() {
    var rawBarcodeData: String? = null

    override fun fillRequest(request: JSONObject, scanPart: ScanPartModel) {
        super.fillRequest(request, scanPart)
        // Null or empty text is skipped, so the key appears only when there is content; NO_WRAP
        // keeps the Base64 free of line breaks.
        if (rawBarcodeData?.isNotEmpty() == true) {
            appendValue(
                request, "rawBarcodeData",
                Base64.encodeToString(rawBarcodeData?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            )
        }
    }
}
