/*
 * Builds the passport shooting view model from the Application and three use cases in the Koin
 * scope, together with an MRZ OCR reader that this definition creates and sets up itself.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.verification.shooting.detector.ocr.MrzOcrReader
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalPassportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShootingNormalPassportViewModelDefinition :
    Function2<Scope, ParametersHolder, ShootingNormalPassportViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShootingNormalPassportViewModel {
        val application: Application = scope.get()
        val processManagementUseCase: ProcessManagementUseCase = scope.get()
        val registerDataHashUseCase: RegisterDataHashUseCase = scope.get()
        val shootingImageUseCase: ShootingImageUseCase = scope.get()
        // The reader is given the app's private files directory. A new reader is created for every
        // resolution, so readers are never shared between view models.
        val mrzOcrReader = MrzOcrReader(application.filesDir)
        // initialize is called here, before the reader is handed over, so the view model receives
        // a reader whose setup has already run. The call runs on whichever thread resolves the
        // view model.
        mrzOcrReader.initialize(application)
        return ShootingNormalPassportViewModel(
            application,
            processManagementUseCase,
            registerDataHashUseCase,
            shootingImageUseCase,
            mrzOcrReader
        )
    }
}
