package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.workflow.internal.ui.retry.RetryWorkflowViewDescriptor

/** Choice of document, with the country preselected when there is only one. */
data class DocumentSelectionScreen(val countryCode: CountryCode?) : Screen

/** Asks for the permissions the capture step needs. */
data class PermissionsScreen(val captureStepDataBundle: CaptureStepDataBundle) : Screen

/** Proof-of-address capture. */
class PoaScreen : Screen {
    override fun equals(other: Any?) = other is PoaScreen
    override fun hashCode() = javaClass.hashCode()
}

/** Tells the user why the workflow asks for a retry. */
data class RetryWorkflowScreen(val descriptor: RetryWorkflowViewDescriptor) : Screen

/** Reads the document's NFC chip. */
data class NfcFlowScreen(
    val documentType: DocumentType,
    val countryCode: CountryCode?,
    val nfcProperties: NfcProperties,
) : Screen

/** Progress while the SDK talks to its server. */
object LoadingScreen : Screen

/** The face capture screen (photo, video or motion); it reports the upload it made. */
data class FaceCaptureScreen(val captureType: CaptureType) : Screen
