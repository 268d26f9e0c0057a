/*
 * Holds the tutorial screen's ICReadingShootingData. Because shootingData is lateinit, reading it
 * before it is assigned throws UninitializedPropertyAccessException.
 */
package io.nordario.app.verification.tutorial.iccihpreading

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

internal class TutorialIcChipReadingViewModel(
    val processManagementUseCase: ProcessManagementUseCase
) : ViewModel() {

    internal lateinit var shootingData: ICReadingShootingData

}
