/*
 * Answers questions about the verification process by reading the VerificationStepManagement and
 * the selected document type from the memory store on every access. Nothing is cached, so a put or
 * remove elsewhere shows up at once. Flags about the whole submission scan allProcesses, while
 * requirement and spec lookups use only the current process. Before the submission starts, counts
 * are 0, flags are false and lists are empty, but processType and currentShootingMode throw
 * IllegalStateException. clear() drops both stored values.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationStepManagement
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.repository.MemoryStoreRepository

/**
 * メモリストアの [VerificationStepManagement] と選択した身分証からプロセスの状態を答える。
 * 本人確認提出を開始する前（[VerificationStepManagement] がない間）は、現在のプロセスはない。
 */
class ProcessManagementUseCaseImpl(
    private val memoryStoreRepository: MemoryStoreRepository,
) : ProcessManagementUseCase {

    /**
     * The as? cast makes a missing or differently typed entry read as not started.
     */
    private val stepManagement: VerificationStepManagement?
        get() = memoryStoreRepository.get(DataStoreKey.VerificationStepManagement) as? VerificationStepManagement

    /**
     * Empty before start, so every any() check below gives false.
     */
    private val allProcesses: List<Process>
        get() = stepManagement?.allProcesses.orEmpty()

    /**
     * Null before start.
     */
    override val submissionId: String?
        get() = stepManagement?.submissionId

    /**
     * 0 before start, as is totalStep.
     */
    override val currentStep: Int
        get() = stepManagement?.currentStep ?: 0

    override val totalStep: Int
        get() = stepManagement?.totalStep ?: 0

    /**
     * 開始済みで、残りのプロセスがないとき true。
     */
    override val isCompleted: Boolean
        get() = stepManagement?.let { it.currentProcess == null } ?: false

    /**
     * Throws instead of returning null, so call it only while a process is current, not before
     * start and not once isCompleted is true.
     */
    override val processType: Process.ProcessType
        get() = currentProcess()?.type ?: throw IllegalStateException("現在のプロセスがありません")

    /**
     * Empty when there is no current process or its spec has no document list.
     */
    override val identityDocumentSpecList: List<Process.Spec.IdDocument>
        get() = currentProcess()?.spec?.idDocuments.orEmpty()

    /**
     * NFC 読み取りのプロセスが提出のどこかに含まれるか。
     */
    override val isNfcIncluded: Boolean
        get() = allProcesses.any { it.type in nfcProcessTypes }

    /**
     * マイナンバー書類の提出が含まれるか。
     */
    override val isMyNumberRequired: Boolean
        get() = allProcesses.any { it.isIndividualNumber }

    /**
     * The == true comparison turns a missing process into false. Only the current process is
     * checked, not the whole submission.
     */
    override val isRandomnessRequired: Boolean
        get() = currentProcess()?.hasRequirements(listOf(Process.Requirement.RANDOMNESS)) == true

    /**
     * Scans every process in the submission, not just the current one.
     */
    override val isJallelorIncluded: Boolean
        get() = allProcesses.any { it.type == Process.ProcessType.JALLELOR_SELFIE_SHOOTING }

    /**
     * True if any process in the submission is a KINEGRAM chip reading.
     */
    override val isKinegramIncluded: Boolean
        get() = allProcesses.any { it.type == Process.ProcessType.KINEGRAM_IC_CHIP_READING }

    /**
     * Like isRandomnessRequired, this is false when there is no current process.
     */
    override val isThicknessRequired: Boolean
        get() = currentProcess()?.hasRequirements(listOf(Process.Requirement.THICKNESS)) == true

    /**
     * 選択した身分証のオプションで所持人記入欄の撮影が求められているか。
     */
    override val isInformationOnBearerRequired: Boolean
        get() = getSelectedIdDocumentType()?.let { idDocumentSpec(it)?.option?.informationOnBearerRequired } == true

    /**
     * These three delegate to the step management and return null before start.
     */
    override fun currentProcess(): Process? = stepManagement?.currentProcess

    override fun preProcess(): Process? = stepManagement?.getPreProcess()

    override fun nextProcess(): Process? = stepManagement?.getNextProcess()

    override fun clear() {
        // The step management is cleared before its key is removed, and the selected document type
        // is removed too, so no choice carries over into the next submission.
        stepManagement?.clear()
        memoryStoreRepository.remove(DataStoreKey.VerificationStepManagement)
        memoryStoreRepository.remove(DataStoreKey.IdDocumentType)
    }

    override fun setSelectedIdDocumentType(idDocumentType: IdDocumentType) {
        // Read back by getSelectedIdDocumentType under the IdDocumentType key.
        memoryStoreRepository.put(DataStoreKeyValue.IdDocumentTypeKeyValue(idDocumentType))
    }

    /**
     * Null when nothing is selected or the stored value is not an IdDocumentType.
     */
    override fun getSelectedIdDocumentType(): IdDocumentType? =
        memoryStoreRepository.get(DataStoreKey.IdDocumentType) as? IdDocumentType

    /**
     * Empty when the current process has no spec for that type or the spec has no option.
     */
    override fun optionRequirements(idDocumentType: IdDocumentType): List<Process.OptionRequirement> =
        idDocumentSpec(idDocumentType)?.option?.requirements.orEmpty()

    /**
     * 求められている中で最も強い要件（PIN_0 < PIN_1 < PIN_2）。指定がなければ PIN_0。
     */
    override fun optionRequirement(idDocumentType: IdDocumentType): Process.OptionRequirement =
        optionRequirements(idDocumentType).maxOrNull() ?: Process.OptionRequirement.PIN_0

    /**
     * Throws IllegalStateException before start. A null selected type is passed on unchanged.
     */
    override fun currentShootingMode(selectedIdDocumentType: IdDocumentType?): ShootingMode =
        (stepManagement ?: throw IllegalStateException("本人確認提出が開始されていません"))
            .currentShootingMode(selectedIdDocumentType)

    /**
     * Takes the first spec whose type matches, so later duplicates are ignored. Only the current
     * process's specs are searched.
     */
    private fun idDocumentSpec(idDocumentType: IdDocumentType): Process.Spec.IdDocument? =
        identityDocumentSpecList.firstOrNull { it.type == idDocumentType }

    private companion object {
        /**
         * Process types that count as NFC reading for isNfcIncluded; a chip-reading type missing
         * from this set is not counted.
         */
        val nfcProcessTypes = setOf(
            Process.ProcessType.NORDARIO_IC_CHIP_READING,
            Process.ProcessType.NORDARIO_JPKI,
            Process.ProcessType.TIS_JPKI,
            Process.ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING,
            Process.ProcessType.KINEGRAM_IC_CHIP_READING,
        )
    }
}
