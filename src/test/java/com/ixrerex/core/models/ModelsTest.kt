/*
 * Checks small model behaviours one at a time: DeviceRiskModel's JSON round trip and type parsing,
 * when a DigitalIdScanPartModel counts as complete, how BarcodeDataModel writes barcode data into
 * a request, and how safeLet handles null. Robolectric supplies android.util.Base64.
 */
package com.ixrerex.core.models

import android.util.Base64
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.extraction.barcode.model.BarcodeDataModel
import com.ixrerex.kotlin.safeLet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @Test
    fun deviceRiskRoundTripsAndUnknownSdkIsNone() {
        val json = DeviceRiskModel("t1", DeviceRiskModel.SdkType.SARDINE).toJson().toString()
        val back = DeviceRiskModel.fromString(json)
        assertEquals("t1", back.token)
        assertEquals(DeviceRiskModel.SdkType.SARDINE, back.sdkType)
        // fromString on the constant's lowercase name gives NONE.
        assertEquals(DeviceRiskModel.SdkType.NONE, DeviceRiskModel.SdkType.fromString("sardine"))
    }

    @Test
    fun digitalPartIsCompleteOnlyWithANonBlankResult() {
        val model = DigitalIdScanPartModel(ScanMode.AUTOMATIC, DigitalSelectionModel(Country("NLD"), DigitalDocumentType("x")))
        assertFalse(model.isComplete())
        // A result of only whitespace still leaves the part incomplete.
        model.result = "  "
        assertFalse(model.isComplete())
        model.result = "SUCCESS"
        assertTrue(model.isComplete())
    }

    @Test
    fun barcodeGoesOutAsBase64OnlyWhenPresent() {
        val part = ScanPartModel(com.ixrerex.sdk.enums.IxrerexCredentialPart.DIGITAL, ScanMode.MANUAL)
        val request = JSONObject()
        // An empty value puts no rawBarcodeData key into the request at all.
        BarcodeDataModel().apply { rawBarcodeData = "" }.fillRequest(request, part)
        assertFalse(request.has("rawBarcodeData"))

        // The same request is reused. A non-empty value is written as the Base64 of its UTF-8
        // bytes, so decoding gives back the non-ASCII text unchanged.
        BarcodeDataModel().apply { rawBarcodeData = "PDF417 ü" }.fillRequest(request, part)
        assertEquals("PDF417 ü", String(Base64.decode(request.getString("rawBarcodeData"), Base64.NO_WRAP), Charsets.UTF_8))
    }

    @Test
    fun safeLetRunsOnlyWithoutNulls() {
        // With all four values non-null the block runs, 1 + 2 + 3 + 4 = 10; a single null skips
        // the block and yields null.
        assertEquals(10, safeLet(1, 2, 3, 4) { a, b, c, d -> a + b + c + d })
        assertNull(safeLet(1, null as Int?, 3, 4) { a, b, c, d -> a + b + c + d })
    }
}
