/*
 * Koin factory that returns a new ReadingResidenceCardInputIdViewModel on every call; its
 * constructor takes no arguments, so nothing is looked up in the scope.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.nfc.residencecard.ReadingResidenceCardInputIdViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReadingResidenceCardInputIdViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel = ReadingResidenceCardInputIdViewModel()
}
