package com.ixsafen.workflow.internal.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.api.client.data.DocSide
import dagger.internal.InstanceFactory
import javax.inject.Provider
import launcher.IntentLauncherFactory
import navigation.ProgressNavigation

/**
 * Opens the SDK's capture screen (the activity answering ACTION_CAPTURE in this app) for a capture
 * request, with the SDK token it uploads with; the workflow shows progress under it. The screen
 * answers RESULT_OK with the ids of its uploads in EXTRA_UPLOAD_IDS and, for a document whose chip is
 * to be read, the access key of its MRZ in EXTRA_NFC_KEY; onResult gets them (the ids null when the
 * capture was left, the key "" when none).
 */
internal class WorkflowIntentLauncher(
    private val context: Context,
    private val navigator: Navigator,
    caller: ActivityResultCaller,
    private val sdkToken: String,
    onResult: (List<String>?, String) -> Unit,
) {
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(
            result.data?.getStringArrayListExtra(EXTRA_UPLOAD_IDS)?.takeIf { result.resultCode == Activity.RESULT_OK },
            result.data?.getStringExtra(EXTRA_NFC_KEY).orEmpty(),
        )
    }

    /** requestJson: a CaptureRequest as JSON. */
    fun launchCapture(requestJson: String) {
        ProgressNavigation.showProgress(navigator)
        launcher.launch(
            Intent(ACTION_CAPTURE).setPackage(context.packageName)
                .putExtra(EXTRA_REQUEST, requestJson)
                .putExtra(EXTRA_SDK_TOKEN, sdkToken),
        )
    }

    /** What to capture: a document's side (documentType null: a proof-of-address document), or a face. */
    data class CaptureRequest(
        val captureType: CaptureType,
        val documentType: DocumentType? = null,
        val countryCode: String? = null,
        val docSide: DocSide? = null,
        val nfcArguments: NfcArguments? = null,
    )

    /** Makes the launcher of a screen; call it before the screen is started. */
    fun interface IntentLaunchOptions {
        fun create(caller: ActivityResultCaller, sdkToken: String, onResult: (List<String>?, String) -> Unit): WorkflowIntentLauncher
    }

    companion object {
        const val ACTION_CAPTURE = "com.ixsafen.workflow.action.CAPTURE"
        const val EXTRA_REQUEST = "com.ixsafen.workflow.extra.CAPTURE_REQUEST"
        const val EXTRA_SDK_TOKEN = "com.ixsafen.workflow.extra.SDK_TOKEN"
        const val EXTRA_UPLOAD_IDS = "com.ixsafen.workflow.extra.UPLOAD_IDS"

        /** ICAO 9303's MRZ information: the document number field, date of birth and date of expiry, each with its check digit. */
        const val EXTRA_NFC_KEY = "com.ixsafen.workflow.extra.NFC_KEY"
    }
}

internal object WorkflowIntentLauncherProviderFactory {
    @JvmStatic
    fun provide(factory: IntentLauncherFactory): Provider<WorkflowIntentLauncher.IntentLaunchOptions> =
        InstanceFactory.create(WorkflowIntentLauncher.IntentLaunchOptions(factory::get))
}
