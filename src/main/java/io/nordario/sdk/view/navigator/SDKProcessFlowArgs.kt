/*
 * Carries the optional VerificationParams to and from a Bundle under one key. toBundle writes it
 * as a Serializable and fromBundle reads it back through getSerializableCompat, so both sides must
 * use KEY_VERIFICATION_PARAMS.
 */
package io.nordario.sdk.view.navigator

import android.os.Bundle
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.library.common.extension.getSerializableCompat

/**
 * Arguments of the SDK process flow graph's start destination.
 */
internal data class SDKProcessFlowArgs(val verificationParams: VerificationParams?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // A null verificationParams is stored as a null entry under the key rather than being left
        // out.
        putSerializable(KEY_VERIFICATION_PARAMS, verificationParams)
    }

    companion object {
        private const val KEY_VERIFICATION_PARAMS = "verificationParams"

        @JvmStatic
        fun fromBundle(bundle: Bundle): SDKProcessFlowArgs = SDKProcessFlowArgs(
            bundle.getSerializableCompat<VerificationParams>(KEY_VERIFICATION_PARAMS)
        )
    }
}
