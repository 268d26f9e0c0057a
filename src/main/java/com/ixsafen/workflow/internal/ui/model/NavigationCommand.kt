/*
 * Commands a screen sends to drive navigation: open a document capture flow with its parameters,
 * close, cancel, retry, or finish with a success or error result.
 */
package com.ixsafen.workflow.internal.ui.model

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.workflow.IxsafenWorkflow

internal sealed class NavigationCommand {
    data class NavigateToDocumentFlow(
        val documentType: DocumentType,
        val countryCode: CountryCode?,
        val docSide: DocSide,
        val documentFormat: DocumentFormat?,
        val nfcArguments: NfcArguments
    ) : NavigationCommand()

    object CloseCommand : NavigationCommand()

    object CancelCommand : NavigationCommand()

    object RetryCommand : NavigationCommand()

    sealed class ActivityResult : NavigationCommand() {
        data class Success(val resultCode: Int) : ActivityResult()
        data class Error(val exception: IxsafenWorkflow.WorkflowException) : ActivityResult() {
            /**
             * Unlike Success, whose code comes from the caller, an error always reports this fixed
             * code, whatever exception it wraps.
             */
            val resultCode = -2
        }
    }
}
