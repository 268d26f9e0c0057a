package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel
import org.json.JSONObject

/** Data a document scan part adds to its upload request. */
open class DocumentDataModel : StaticModel {

    open fun fillRequest(request: JSONObject, scanPart: ScanPartModel) {
    }

    protected fun appendValue(request: JSONObject, key: String, value: Any?) {
        request.put(key, value)
    }
}
