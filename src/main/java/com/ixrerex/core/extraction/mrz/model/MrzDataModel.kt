package com.ixrerex.core.extraction.mrz.model

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.models.DocumentDataModel
import com.ixrerex.core.models.ScanPartModel
import ixrerex.nfc.MrtdScanResult
import org.json.JSONObject

/** The document's data from its MRZ, and what the chip read added: issue date, place of birth, chip status and MRZ. */
@PersistWith("MrzDataModel")
class MrzDataModel : DocumentDataModel() {
    /** The date of issue as the chip's DG12 holds it (yyyyMMdd). */
    var issuingDate: String? = null

    private var placeOfBirth: String? = null
    private var emrtdStatus = EMRTDStatus.NOT_PERFORMED
    private var mrtdData: MrtdScanResult? = null
    private var mrtdComplete = false

    fun setPlaceOfBirth(placeOfBirth: String?) {
        this.placeOfBirth = placeOfBirth
    }

    fun setEMRTDStatus(status: EMRTDStatus) {
        emrtdStatus = status
    }

    /** The chip's read; complete is false for what a failed attempt left. */
    fun setMrtdData(result: MrtdScanResult?, complete: Boolean) {
        mrtdData = result
        mrtdComplete = complete
    }

    override fun fillRequest(request: JSONObject, scanPart: ScanPartModel) {
        super.fillRequest(request, scanPart)
        appendValue(request, "issuingDate", issuingDate)
        appendValue(request, "placeOfBirth", placeOfBirth)
        appendValue(request, "emrtdStatus", emrtdStatus.name)
        mrtdData?.let {
            appendValue(request, "nfcComplete", mrtdComplete)
            appendValue(request, "nfcMrz", it.mrzString)
        }
    }
}
