package com.ixsafen.workflow.internal.ui.model

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode

/** What the workflow's screens report: results of their flows and the user's choices. */
internal sealed class UiEvent {
    sealed class Action : UiEvent() {
        data class CaptureStepAction(val captureStepDataBundle: CaptureStepDataBundle) : Action()
        data class PoaAction(val poaResult: PoaHostFragment.PoaResult) : Action()
        data class NfcResultReceived(val result: NfcHostFragment.NfcHostResult) : Action()

        /** Document capture finished: the uploaded media and the chip access key read from the MRZ. */
        data class DocumentCaptured(
            val documentType: DocumentType,
            val countryCode: CountryCode?,
            val mediaIds: List<String>,
            val nfcKey: String = "",
        ) : Action()

        /** The face capture screen uploaded its photo, video or motion capture. */
        data class FaceCaptured(val uploadId: String) : Action()
    }

    sealed class UserAction : UiEvent() {
        data class DocumentSelected(val documentType: DocumentType, val countryCode: CountryCode?) : UserAction()
        object RetryRequested : UserAction()
    }
}
