/*
 * Holds the shooting data for IC chip reading, kept across configuration changes by ViewModel.
 */
package io.nordario.app.verification.tutorial.residencecardreading

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData

class TutorialResidenceCardReadingViewModel : ViewModel() {
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    var shootingData: ResidenceCardIcChipReadingShootingData? = null
}
