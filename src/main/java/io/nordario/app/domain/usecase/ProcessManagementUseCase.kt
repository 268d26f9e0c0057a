/*
 * Declares the contract for a verification submission's processes. It exposes read-only step
 * counters and requirement flags, navigation methods that each yield a nullable Process, and a
 * selected IdDocumentType that is stored through a setter and read back through a getter that may
 * return null.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.document.ShootingMode

interface ProcessManagementUseCase {
    val submissionId: String?
    val currentStep: Int
    val totalStep: Int
    val isCompleted: Boolean
    val processType: Process.ProcessType
    val identityDocumentSpecList: List<Process.Spec.IdDocument>
    val isNfcIncluded: Boolean
    val isMyNumberRequired: Boolean
    val isRandomnessRequired: Boolean
    val isJallelorIncluded: Boolean
    val isKinegramIncluded: Boolean
    /** ID書類撮影時の厚みチェックを有効にするかどうか */
    val isThicknessRequired: Boolean
    val isInformationOnBearerRequired: Boolean

    fun currentProcess(): Process?
    fun preProcess(): Process?
    fun nextProcess(): Process?
    fun clear()
    fun setSelectedIdDocumentType(idDocumentType: IdDocumentType)
    fun getSelectedIdDocumentType(): IdDocumentType?
    fun optionRequirements(idDocumentType: IdDocumentType): List<Process.OptionRequirement>
    fun optionRequirement(idDocumentType: IdDocumentType): Process.OptionRequirement
    /**
     * The default null argument lets callers omit the document type; how null is resolved is left
     * to the implementation.
     */
    fun currentShootingMode(selectedIdDocumentType: IdDocumentType? = null): ShootingMode
}
