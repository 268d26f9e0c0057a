/*
 * Builds an AllCompleteForSDKViewModel for Koin. When the container calls invoke with a scope and
 * parameters, it pulls five dependencies out of the scope and hands them to the view model's
 * constructor. Nothing is kept between calls, so each call returns a new view model built from
 * what the scope supplies.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.FetchSubmissionInformationForSDKUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.verification.allcomplete.AllCompleteForSDKViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda<ViewModel>(2) declares an arity of two, matching Function2, so the container can call
 * this object as a two-argument function.
 */
class AllCompleteForSDKViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Each lookup passes a null qualifier and no parameters, so the unqualified definition for
        // the type is used. If any type has no definition in the scope, Koin throws and no view
        // model is built.
        val application: Application = scope.get(
            clazz = Application::class,
            qualifier = null,
            parameters = null,
        )
        val storeSubmissionInformationUseCase: StoreSubmissionInformationUseCase = scope.get(
            clazz = StoreSubmissionInformationUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val fetchSubmissionInformationForSDKUseCase: FetchSubmissionInformationForSDKUseCase = scope.get(
            clazz = FetchSubmissionInformationForSDKUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val shootingImageUseCase: ShootingImageUseCase = scope.get(
            clazz = ShootingImageUseCase::class,
            qualifier = null,
            parameters = null,
        )
        // Arguments are positional and must stay in the constructor's parameter order.
        return AllCompleteForSDKViewModel(
            application,
            storeSubmissionInformationUseCase,
            fetchSubmissionInformationForSDKUseCase,
            processManagementUseCase,
            shootingImageUseCase,
        )
    }
}
