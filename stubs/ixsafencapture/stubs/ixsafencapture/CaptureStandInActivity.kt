// Stand-in for the identity SDK's capture screens (document sides, proof of address, face photo, face
// video, face motion), which are not in the tree. It answers the workflow's capture intent: it shows
// what it is asked to capture, and its Capture button uploads the file the system property
// ixsafen.capture.file names to the capture API the SDK token names (IxsafenApiService), once per
// document side (a passport has one, other documents two), then ends with RESULT_OK and the upload
// ids; for a passport whose chip the workflow reads, it also returns the access key of the MRZ that the
// system property ixsafen.capture.mrz gives (the page's two lines), read as the screen would read it off
// the page. Back ends it with RESULT_CANCELED.
package stubs.ixsafencapture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.network.upload
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher.CaptureRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class CaptureStandInActivity : Activity() {
    private var upload: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = Gson().fromJson(intent.getStringExtra(WorkflowIntentLauncher.EXTRA_REQUEST), CaptureRequest::class.java)
        val status = TextView(this).apply { text = "Capture: " + mediaTypes(request).joinToString() }
        val capture = Button(this).apply { text = "Capture" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(capture)
        })
        capture.setOnClickListener {
            val path = System.getProperty(FILE_PROPERTY)
            val file = path?.let(::File)?.takeIf(File::isFile)
            if (file == null) {
                status.text = "No file to capture: set $FILE_PROPERTY"
                return@setOnClickListener
            }
            capture.isEnabled = false
            val api = IxsafenApiService.create(IxsafenFetcher(intent.getStringExtra(WorkflowIntentLauncher.EXTRA_SDK_TOKEN)!!), Gson())
            upload = Observable.fromIterable(mediaTypes(request))
                .concatMapSingle { type -> api.upload(type, file.name, file.readBytes()) }
                .map { it.mediaId }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ids ->
                    setResult(
                        RESULT_OK,
                        Intent().putStringArrayListExtra(WorkflowIntentLauncher.EXTRA_UPLOAD_IDS, ArrayList(ids))
                            .putExtra(WorkflowIntentLauncher.EXTRA_NFC_KEY, nfcKey(request)),
                    )
                    finish()
                }, { error ->
                    status.text = "Upload failed: $error"
                    capture.isEnabled = true
                })
        }
    }

    override fun onDestroy() {
        upload?.dispose()
        super.onDestroy()
    }

    /** ICAO 9303's MRZ information from the MRZ's second line: document number, birth and expiry dates, each with its check digit. */
    private fun nfcKey(request: CaptureRequest): String? {
        if (request.documentType != DocumentType.PASSPORT || request.nfcArguments?.isNfcEnabled != true) return null
        val line = System.getProperty(MRZ_PROPERTY)?.lines()?.getOrNull(1) ?: return null
        return line.substring(0, 10) + line.substring(13, 20) + line.substring(21, 28)
    }

    private fun mediaTypes(request: CaptureRequest) = when (request.captureType) {
        CaptureType.DOCUMENT -> when (request.documentType) {
            null -> listOf("proof_of_address")
            DocumentType.PASSPORT -> listOf("document_front")
            else -> listOf("document_front", "document_back")
        }
        CaptureType.FACE -> listOf("face_photo")
        CaptureType.VIDEO -> listOf("face_video")
        CaptureType.MOTION -> listOf("face_motion")
    }

    companion object {
        const val FILE_PROPERTY = "ixsafen.capture.file"
        const val MRZ_PROPERTY = "ixsafen.capture.mrz"
    }
}
