/*
 * Checks how SupportPlan chooses a shooting mode from the process in the step management, the
 * device model and the document type.
 */
package io.nordario.app.domain.application

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.process
import io.nordario.app.domain.stepManagement
import org.junit.Assert.assertEquals
import org.junit.Test

class SupportPlanTest {

    /**
     * Wraps a single process of the given type in a step management.
     */
    private fun steps(type: ProcessType) = stepManagement(process(type))

    @Test
    fun otherModeProcessesGetOther() {
        // Even a model that falls back elsewhere gets Other for a chip-reading process, so the
        // process type is decided before the model.
        val plan = SupportPlan(osVersion = "15", deviceModel = "SH-52C")
        assertEquals(ShootingMode.Other, plan.shootingMode(steps(ProcessType.NORDARIO_IC_CHIP_READING), IdDocumentType.DriversLicense))
    }

    @Test
    fun blacklistedModelFallsBackWhateverTheCase() {
        // The model is matched regardless of case, so lower-case "sh-52c" also falls back.
        val plan = SupportPlan(osVersion = "15", deviceModel = "sh-52c")
        assertEquals(ShootingMode.Fallback, plan.shootingMode(steps(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING), IdDocumentType.DriversLicense))
    }

    @Test
    fun otherModelsShootNormallyOnlyWithADocument() {
        val plan = SupportPlan(osVersion = "15", deviceModel = "Pixel 8")
        val steps = steps(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING)
        assertEquals(ShootingMode.Normal, plan.shootingMode(steps, IdDocumentType.Passport))
        // Without a document type even this model falls back.
        assertEquals(ShootingMode.Fallback, plan.shootingMode(steps, null))
    }
}
