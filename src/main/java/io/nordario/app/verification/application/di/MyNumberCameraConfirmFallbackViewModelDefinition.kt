/*
 * Koin factory that returns a new MyNumberCameraConfirmFallbackViewModel on each call; its
 * constructor takes no arguments, so nothing is resolved from the scope.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.fallback.mynumber.MyNumberCameraConfirmFallbackViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyNumberCameraConfirmFallbackViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel = MyNumberCameraConfirmFallbackViewModel()
}
