/*
 * Builds the smiling-selfie view model from the Application and four use cases in the Koin scope,
 * plus a face detector and two coroutine dispatchers that this definition supplies. The call's
 * parameters are ignored.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalSelfieSmilingViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShootingNormalSelfieSmilingViewModelDefinition :
    Function2<Scope, ParametersHolder, ShootingNormalSelfieSmilingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShootingNormalSelfieSmilingViewModel {
        // A fresh MlKitFaceDetector is created for each view model instead of being resolved from
        // the scope. Both Dispatchers.Default, meant for CPU-bound work, and Dispatchers.IO, meant
        // for blocking I/O, are passed in.
        return ShootingNormalSelfieSmilingViewModel(
            app = scope.get<Application>(),
            processManagementUseCase = scope.get<ProcessManagementUseCase>(),
            selfieShootingUseCase = scope.get<SelfieShootingUseCase>(),
            registerDataHashUseCase = scope.get<RegisterDataHashUseCase>(),
            shootingImageUseCase = scope.get<ShootingImageUseCase>(),
            faceDetector = MlKitFaceDetector(),
            defaultDispatcher = Dispatchers.Default,
            ioDispatcher = Dispatchers.IO,
        )
    }
}
