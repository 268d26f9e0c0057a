/*
 * Runs the SDK verification flow once the view exists. It takes VerificationParams from the
 * navigation arguments and starts the view model with them. Each result the view model emits is
 * switched to the navigator's own flow, and the values go to SDKProcessFlowCollector. Any failure
 * along that chain reports a cancellation through SDKEventManager and closes the activity.
 * Injected members are resolved from the Koin container that getKoin returns.
 */
package io.nordario.sdk.view.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.extension.collectState
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.EmptyLayoutBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.SDKEventManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class SDKProcessFlowFragment : Fragment(), AppKoinProvider {

    private val binding: EmptyLayoutBinding by dataBinding(layoutResId = LayoutIds.nordario__fragment_sdk_process_flow)
    private val navArgs: SDKProcessFlowArgs by navArgs<SDKProcessFlowArgs>()
    private val viewModel: SDKProcessFlowViewModel by viewModel()
    private val sdkService: SDKEventManager by inject()
    private val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Built from the navigator above, which is itself created with this fragment as its parameter.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK()
        // Registered before collection starts, so the navigator follows this fragment's lifecycle
        // while the flow navigates.
        lifecycle.addObserver(navigator)
        collectState(Lifecycle.State.CREATED) {
            // Without params nothing is started, and the screen stays empty.
            val verificationParams = navArgs.verificationParams ?: return@collectState
            viewModel.startWithVerificationParams(verificationParams = verificationParams)
                .flatMapLatest {
                    (processFlowNavigator as ProcessFlowNavigatorImpl).navigateFlow()
                }
                .catch {
                    // Catches errors from both the view model flow and the navigation flow. Once
                    // the fragment is detached, activity is null, and only the notification
                    // happens.
                    sdkService.notifyCanceled(it)
                    activity?.finish()
                }
                .collect(SDKProcessFlowCollector(fragment = this@SDKProcessFlowFragment))
        }
    }

    /**
     * KoinBootstrap supplies the SDK container for this fragment, while koinFor below picks a
     * container by AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
