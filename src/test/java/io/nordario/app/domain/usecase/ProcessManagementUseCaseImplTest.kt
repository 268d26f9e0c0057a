/*
 * Tests ProcessManagementUseCaseImpl against an in-memory store. Each test first writes a
 * step-management value built from the given processes, then reads the use case's properties,
 * which follow that stored value and the cursor that nextProcess moves. The tests check process
 * order and completion, flags taken from all processes versus only the current one, option
 * requirements read from the document spec, and clearing. JUnit 4 builds a new test instance for
 * each test method, so the shared store and use case start empty every time.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.VerificationSubmission.Process.OptionRequirement
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.VerificationSubmission.Process.Requirement
import io.nordario.app.domain.process
import io.nordario.app.domain.stepManagement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProcessManagementUseCaseImplTest {

    private val store = MapMemoryStore()
    private val useCase = ProcessManagementUseCaseImpl(store)

    /**
     * start overwrites the stored step management, so calling it a second time in one test swaps
     * the process list the use case sees, as myNumberAndNfcLookAtEveryProcess relies on.
     */
    private fun start(vararg processes: Process) {
        store.put(DataStoreKeyValue.VerificationStepManagementKeyValue(stepManagement(*processes)))
    }

    /**
     * The spec holds exactly one ID document whose option carries the bearer flag and the pins in
     * the order given; the label is fixed, there are no sub-documents and individual-number
     * submission is off.
     */
    private fun spec(type: IdDocumentType, bearer: Boolean?, vararg pins: OptionRequirement) = Process.Spec(
        idDocuments = listOf(Process.Spec.IdDocument(type, "label", Process.Spec.IdDocument.Option(bearer, pins.toList()))),
        subDocuments = emptyList(),
        individualNumberSubmission = false,
    )

    @Test
    fun walksTheProcessesUntilCompleted() {
        start(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING), process(ProcessType.NORDARIO_SELFIE_SHOOTING))
        assertEquals(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, useCase.processType)
        // nextProcess advances the cursor and returns the new current process, after which
        // currentStep is 1, so the first process counts as step 0.
        assertEquals(ProcessType.NORDARIO_SELFIE_SHOOTING, useCase.nextProcess()?.type)
        assertEquals(1, useCase.currentStep)
        assertFalse(useCase.isCompleted)
        // Only a nextProcess call past the last process returns null and turns isCompleted true;
        // totalStep still counts both processes.
        assertNull(useCase.nextProcess())
        assertTrue(useCase.isCompleted)
        assertEquals(2, useCase.totalStep)
    }

    @Test
    fun notStartedIsNotCompletedAndHasNoProcess() {
        // With nothing in the store, the use case reports neither completion nor a current process
        // instead of failing.
        assertFalse(useCase.isCompleted)
        assertNull(useCase.currentProcess())
    }

    @Test
    fun myNumberAndNfcLookAtEveryProcess() {
        start(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING), process(ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING))
        // The individual-number shooting sits second, not current, yet isMyNumberRequired is true;
        // the second start shows the same for the IC-chip reading and isNfcIncluded.
        assertTrue(useCase.isMyNumberRequired)
        assertFalse(useCase.isNfcIncluded)
        start(process(ProcessType.NORDARIO_SELFIE_SHOOTING), process(ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING))
        assertTrue(useCase.isNfcIncluded)
        assertFalse(useCase.isMyNumberRequired)
    }

    @Test
    fun thicknessAndRandomnessComeFromTheCurrentProcess() {
        start(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, Requirement.THICKNESS), process(ProcessType.NORDARIO_SELFIE_SHOOTING, Requirement.RANDOMNESS))
        // THICKNESS belongs to the first process and RANDOMNESS to the second, so after one
        // nextProcess the two flags swap; only the current process counts here.
        assertTrue(useCase.isThicknessRequired)
        assertFalse(useCase.isRandomnessRequired)
        useCase.nextProcess()
        assertFalse(useCase.isThicknessRequired)
        assertTrue(useCase.isRandomnessRequired)
    }

    @Test
    fun informationOnBearerFollowsTheSelectedDocument() {
        start(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, spec = spec(IdDocumentType.Passport, true)))
        // The spec's bearer flag is ignored until a document type is selected that matches the
        // spec's document.
        assertFalse(useCase.isInformationOnBearerRequired)
        useCase.setSelectedIdDocumentType(IdDocumentType.Passport)
        assertTrue(useCase.isInformationOnBearerRequired)
    }

    @Test
    fun optionRequirementIsTheHighestPinOrPin0() {
        start(process(ProcessType.NORDARIO_IC_CHIP_READING, spec = spec(IdDocumentType.DriversLicense, null, OptionRequirement.PIN_2, OptionRequirement.PIN_1)))
        // The pins are listed as PIN_2 then PIN_1, and PIN_2 comes back, so the highest pin wins
        // rather than the first or last one listed; Passport is absent from the spec and falls
        // back to PIN_0.
        assertEquals(OptionRequirement.PIN_2, useCase.optionRequirement(IdDocumentType.DriversLicense))
        assertEquals(OptionRequirement.PIN_0, useCase.optionRequirement(IdDocumentType.Passport))
    }

    @Test
    fun clearForgetsTheSubmissionAndTheSelection() {
        start(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING))
        useCase.setSelectedIdDocumentType(IdDocumentType.DriversLicense)
        // clear resets both the submission id and the selected document type.
        useCase.clear()
        assertNull(useCase.submissionId)
        assertNull(useCase.getSelectedIdDocumentType())
    }
}
