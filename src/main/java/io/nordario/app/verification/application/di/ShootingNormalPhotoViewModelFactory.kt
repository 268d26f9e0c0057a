/*
 * Builds the normal-shooting photo ViewModel from five values fetched out of the Koin scope, each
 * typed by its constructor parameter, so a missing definition throws during creation.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalPhotoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalPhotoViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ShootingNormalPhotoViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
