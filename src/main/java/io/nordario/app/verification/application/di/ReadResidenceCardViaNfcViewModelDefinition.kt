/*
 * Koin view-model factory that builds ReadResidenceCardViaNfcViewModel, resolving each of its
 * three constructor dependencies from the given scope by the type the constructor expects.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.nfc.residencecard.ReadResidenceCardViaNfcViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReadResidenceCardViaNfcViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(it: Scope, params: ParametersHolder): ViewModel {
        return ReadResidenceCardViaNfcViewModel(it.get(), it.get(), it.get())
    }
}
