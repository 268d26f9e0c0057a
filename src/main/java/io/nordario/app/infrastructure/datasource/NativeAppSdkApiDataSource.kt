package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.infrastructure.api.verification.VerificationApi
import io.nordario.app.infrastructure.api.verification.model.SdkStartSubmissionRequestParameter
import io.nordario.app.infrastructure.api.verification.model.VerificationSubmissionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeAppSdkApiDataSource(
    private val verificationApi: VerificationApi,
) {

    /**
     * The request runs on Dispatchers.IO, so callers may suspend here from the main thread.
     */
    suspend fun startVerificationSubmission(
        publicId: String,
        plans: List<Plan>?,
    ): VerificationStepManagement = withContext(Dispatchers.IO) {
        // Null plans are sent as an empty list rather than left out.
        val submission = verificationApi.createVerificationSubmission(
            publicId = publicId,
            sdkStartSubmissionRequestParameter = SdkStartSubmissionRequestParameter(
                plans = plans?.map {
                    // Each excluded type is mapped by enum constant name, so a domain type with no
                    // same-named response constant makes valueOf throw IllegalArgumentException. A
                    // null exclusion list stays null.
                    SdkStartSubmissionRequestParameter.PlanEntity(
                        id = it.id,
                        documentSourcePlanId = it.documentSourcePlanId,
                        excludeIdDocumentTypes = it.excludeIdDocumentTypes?.map { type ->
                            VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType.valueOf(
                                type.name
                            )
                        }
                    )
                } ?: emptyList()
            )
        ).toModel()
        VerificationStepManagement(
            submission = submission
        )
    }
}
