package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/** Data a document scan part adds to its upload request, with the document's fields read so far. */
open class DocumentDataModel : StaticModel {
    var idNumber: String? = null
    var dob: Date? = null
    var expiryDate: Date? = null
    var issuingCountry: String? = null

    /** Adds the document's fields that are known; dates as yyyy-MM-dd. */
    open fun fillRequest(request: JSONObject, scanPart: ScanPartModel) {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        appendValue(request, "idNumber", idNumber)
        appendValue(request, "dateOfBirth", dob?.let(day::format))
        appendValue(request, "dateOfExpiry", expiryDate?.let(day::format))
        appendValue(request, "issuingCountry", issuingCountry)
    }

    protected fun appendValue(request: JSONObject, key: String, value: Any?) {
        request.put(key, value)
    }
}
