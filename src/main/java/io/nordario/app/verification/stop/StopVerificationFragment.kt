/*
 * Shows the screen for stopping a verification and handles its single stop action. Once the view
 * exists, the fragment binds the view model, hands it the data passed through navigation, and
 * watches its loading flag and creation result to drive the navigator's progress, next screen or
 * error display. The stop button either sends the view model home or, in the SDK case, reports a
 * cancellation and closes the activity with a cancelled result. Dependencies come from the Koin
 * instances picked by KoinBootstrap.
 */
package io.nordario.app.verification.stop

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.StopVerificationBaseBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class StopVerificationFragment : Fragment(), AppKoinProvider {
    /**
     * The `inject` delegates below are extensions on a Koin component, so they resolve from the
     * instance returned here.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    private val viewModel by viewModel<StopVerificationViewModel>()
    private val binding by dataBinding<StopVerificationBaseBinding>(LayoutIds.nordario__fragment_stop_verification)
    private val navArgs by navArgs<StopVerificationFragmentArgs>()
    /**
     * The fragment itself is passed as the Koin parameter, so the navigator is built for this
     * fragment on first use.
     */
    private val navigator by inject<Navigator> { parametersOf(this) }
    private val sdk by inject<SDKEventManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen records this screen again.
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.restart))

        binding.let {
            it.setViewModel(viewModel)
        }
        viewModel.let {
            // `postValue` delivers the value later on the main thread, not before the observers
            // below are attached.
            it.stopVerificationData.postValue(navArgs.stopVerificationData)
            // These observers are bound to the view's lifecycle, so they are removed when the view
            // is destroyed.
            it.loading.observe(viewLifecycleOwner, Observer { loading ->
                if (loading) navigator.showProgress() else navigator.hideProgress()
            })
            it.createStatus.observe(viewLifecycleOwner, Observer { result ->
                result.onSuccess { status ->
                    navigator.showLoggedInTop(requireActivity(), status)
                }
                // On success this value is null and no error is shown, so each result takes
                // exactly one branch.
                result.exceptionOrNull()?.also { error ->
                    navigator.showError(error, null)
                }
            })
        }

        binding.stopButton.onSafeClick(viewLifecycleOwner) {
            // The argument is fixed, so the same branch runs on every click. Any other type makes
            // the click do nothing.
            when (AppType.typeOf("sdk")) {
                AppType.Trustdockapp -> {
                    viewModel.onClickGoToHome()
                }
                AppType.Sdk -> {
                    sdk.notifyCanceled(Canceled())
                    val activity = requireActivity()
                    // The flag goes onto the activity's own intent, which is then returned as the
                    // result data. The caller therefore gets the cancel code with the flag set to
                    // true.
                    activity.intent.putExtra("is_finish", true)
                    activity.setResult(Activity.RESULT_CANCELED, activity.intent)
                    // `finish` comes after `setResult` so the cancelled result reaches the caller.
                    activity.finish()
                }
                else -> {}
            }
        }
    }
}
