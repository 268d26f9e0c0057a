package io.nordario.sdk.view.navigator

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Starts the SDK's submission: stores the token and params, makes sure the UI configuration was
 * tried (a failure only leaves the default colours), then starts the submission for the public id
 * and plans. Its one emission lets the process flow route to the first screen.
 */
internal class SDKProcessFlowViewModel(
    private val storeSubmissionInformation: StoreSubmissionInformationUseCase,
    private val verificationConfiguration: VerificationConfigurationUseCase,
    private val identificationSubmission: IdentificationSubmissionsUseCase?,
) : ViewModel() {

    fun startWithVerificationParams(verificationParams: VerificationParams): Flow<Unit> = flow {
        storeSubmissionInformation.save(
            SubmissionAgreement(
                accessToken = AccessToken(verificationParams.token),
                params = verificationParams,
            )
        )
        if (verificationConfiguration.getVerificationConfigurationOrNull().getOrNull() == null) {
            verificationConfiguration.fetchVerificationConfiguration()
        }
        identificationSubmission?.start(verificationParams.id, verificationParams.plans)
        emit(Unit)
    }
}
