/*
 * Koin factory that builds a TisIndividualCardSigningTextConfirmViewModel from the Application
 * alone, resolved from the scope at each call.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.verification.nfc.individualcard.tis.TisIndividualCardSigningTextConfirmViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TisIndividualCardSigningTextConfirmViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // The Application is fetched by type with no qualifier; the scope must already hold an
        // Application definition, otherwise Koin throws here.
        val application: Application = scope.get(
            clazz = Application::class,
            qualifier = null,
            parameters = null,
        )
        return TisIndividualCardSigningTextConfirmViewModel(
            application,
        )
    }
}
