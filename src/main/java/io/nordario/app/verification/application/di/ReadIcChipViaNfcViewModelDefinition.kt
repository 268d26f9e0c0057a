/*
 * Koin factory for ReadIcChipViaNfcViewModel. invoke resolves the Application, a
 * DriversLicenseReadingUseCase and a ProcessManagementUseCase from the scope by type, without
 * qualifiers or parameters, and builds the view model from them.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.DriversLicenseReadingUseCase
import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReadIcChipViaNfcViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        val application: Application = scope.get(
            clazz = Application::class,
            qualifier = null,
            parameters = null,
        )
        // Unlike the OAuth factories, the second argument here is the reading use case and process
        // management comes third; the lookups follow the constructor's parameter order.
        val driversLicenseReadingUseCase: DriversLicenseReadingUseCase = scope.get(
            clazz = DriversLicenseReadingUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        return ReadIcChipViaNfcViewModel(
            application,
            driversLicenseReadingUseCase,
            processManagementUseCase,
        )
    }
}
