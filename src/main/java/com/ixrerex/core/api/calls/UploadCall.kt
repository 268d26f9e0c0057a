/*
 * Builds the POST to <base>/scan-part/upload. The JSON body always names the credential part; only
 * a PhysicalIdScanPartModel adds a data object its documentData fills and, when its file has a
 * path, the file's decrypted bytes with their MIME and file types. Token and session key come from
 * the map BackendManager.uploadPart fills.
 */
package com.ixrerex.core.api.calls

import android.util.Base64
import com.ixrerex.commons.utils.FileUtil
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.network.ApiCall
import java.io.File
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Uploads a scan part: its credential part, its document data and, for a physical document, the
 * image file it saved (decrypted with the session key, Base64).
 */
class UploadCall : ApiCall<JSONObject>() {

    override fun request(baseUrl: HttpUrl, data: Map<String, Any?>): Request {
        // The cast needs DATA_SCAN_PART to hold a ScanPartModel; uploadPart passes the part it was
        // given.
        val scanPart = data[DATA_SCAN_PART] as ScanPartModel
        val body = JSONObject().put("credentialPart", scanPart.credentialPart.name)
        (scanPart as? PhysicalIdScanPartModel)?.let { part ->
            body.put("data", JSONObject().also { part.documentData?.fillRequest(it, part) })
            // A null path means no image was saved, so the body gets no file entry.
            part.fileData.path?.let { path ->
                val bytes = FileUtil.readFromFile(File(path), data[DATA_SESSION_KEY] as AuthorizationModel.SessionKey)
                // NO_WRAP keeps the Base64 on one line, without the line breaks the default flags
                // insert every 76 characters.
                body.put(
                    "file",
                    JSONObject()
                        .put("mimeType", part.fileData.mimeType)
                        .put("fileType", part.fileData.fileType)
                        .put("content", Base64.encodeToString(bytes, Base64.NO_WRAP)),
                )
            }
        }
        return Request.Builder()
            .url(baseUrl.newBuilder().addPathSegments("scan-part/upload").build())
            .header("Authorization", "Bearer ${data[DigitalIdentityWebViewCall.DATA_JWT]}")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
    }

    override fun parse(body: String): JSONObject = JSONObject(body)

    companion object {
        const val DATA_SCAN_PART = "DATA_SCAN_PART"
        const val DATA_SESSION_KEY = "DATA_SESSION_KEY"
    }
}
