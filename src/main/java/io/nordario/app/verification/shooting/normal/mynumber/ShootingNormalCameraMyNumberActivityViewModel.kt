/*
 * Exposes the injected ProcessManagementUseCase so the camera activity can read the selected
 * document type.
 */
package io.nordario.app.verification.shooting.normal.mynumber

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase

class ShootingNormalCameraMyNumberActivityViewModel(
    val processManagement: ProcessManagementUseCase
) : ViewModel()
