/*
 * Adds factory definitions for navigation objects to the given Koin module, so each resolution
 * builds a new instance from parameters the caller supplies plus use cases resolved from the same
 * container. A ProcessFlowNavigator request resolves VerificationCallback with the same Navigator
 * and casts the result, which works because that definition builds a ProcessFlowNavigatorImpl.
 */
package io.nordario.app.verification.application.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.SettingsUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCase
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.ActivityNavigatorImpl
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.NavigatorImpl
import io.nordario.app.verification.ProcessFlowNavigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

internal object NavigatorModuleDefinition: (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Callers must supply the Fragment through parametersOf, and the destructuring reads
            // it as the first parameter.
            factory<Navigator> { (fragment: Fragment) ->
                NavigatorImpl(fragment, get<SettingsUseCase>())
            }

            // Follows the same pattern as the fragment navigator, but takes an AppCompatActivity
            // as its parameter.
            factory<ActivityNavigator> { (activity: AppCompatActivity) ->
                ActivityNavigatorImpl(activity, get<SettingsUseCase>())
            }

            // Always built with the app type named "sdk", whichever app type the module is loaded
            // for.
            factory<VerificationCallback> { (navigator: Navigator) ->
                ProcessFlowNavigatorImpl(
                    AppType.typeOf("sdk"),
                    navigator,
                    get<ProcessManagementUseCase>(),
                    get<IdentificationSubmissionsUseCase>(),
                    get<StoreSubmissionInformationUseCase>(),
                    get<IndividualNumberDocumentShootingUseCase>(),
                    get<ShootingDataTempUseCase>(),
                    get<CheckNfcUseCase>()
                )
            }
            // The same flow, as the screens that hand it a finished step ask for it.
            factory<ProcessFlowNavigator> { (navigator: Navigator) ->
                get<VerificationCallback> { parametersOf(navigator) } as ProcessFlowNavigatorImpl
            }

            // Navigation may be null, but the activity is required.
            factory<NordarioMenuProvider> { (activity: AppCompatActivity, navigation: NavHostController?) ->
                // 生成したメニューをActivityに登録する
                NordarioMenuProvider(activity, navigation).also {
                    // The activity is also passed as the lifecycle owner, so the menu provider is
                    // removed when that lifecycle is destroyed.
                    activity.addMenuProvider(it, activity)
                }
            }
        }
    }
}
