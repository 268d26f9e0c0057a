/*
 * Shows the result of an OAuth step: the success flag from the navigation arguments is posted to
 * resultViewModel, whose result LiveData drives the button, the up arrow and back handling. When
 * the result is true, the button shows progress and collects the flow from processFlowNavigator
 * into OAuthResultProgressCollector. Otherwise it goes back, and the back callback finishes the
 * activity. Each resume re-checks the submission status and offers a retry on failure. Every
 * inject and viewModel delegate resolves from the Koin container returned by getKoin.
 */
package io.nordario.app.verification.oauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.databinding.OAuthResultBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class OAuthResultFragment : Fragment(), AppKoinProvider {
    companion object {
        /** The collector (OAuthResultProgressCollector) reaches the fragment's navigator through this. */
        @JvmStatic
        fun navigatorOf(fragment: OAuthResultFragment): Navigator = fragment.navigator
    }

    /**
     * The SDK container returned here is the one that the inject, viewModel and activityViewModel
     * delegates below resolve from.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    private val binding: OAuthResultBinding by dataBinding(LayoutIds.nordario__fragment_o_auth_result)
    private val activityViewModel: OAuthViewModel by activityViewModel()
    private val resultViewModel: OAuthResultViewModel by viewModel()
    /**
     * Resolved lazily on first access with this fragment as its parameter; processFlowNavigator is
     * built from this same instance, so progress and errors from both go through one navigator.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    private val navArgs: OAuthResultFragmentArgs by navArgs()

    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val success = navArgs.success
        activityViewModel.pageTitle.postValue(CommonUIResource(StringResources.nordario__bankComplete_pageTitle))
        // The argument only seeds resultSource; everything else reads resultViewModel.result, so a
        // null or not-yet-updated value counts as not successful.
        resultViewModel.resultSource.postValue(success)
        binding.setViewModel(resultViewModel)
        binding.button.onSafeClick(viewLifecycleOwner) {
            // Only an explicit true starts the flow; false or null falls through to going back.
            if (resultViewModel.result.value == true) {
                navigator.showProgress()
                // Launched in the fragment's scope rather than the view's, so collection outlives
                // a destroyed view until the fragment itself is destroyed.
                lifecycleScope.launch {
                    processFlowNavigator.navigateFlow(null)
                        .catch { ex ->
                            navigator.hideProgress()
                            navigator.showError(ex, null)
                        }
                        .collect(OAuthResultProgressCollector(this@OAuthResultFragment))
                }
            } else {
                // This goes through the back dispatcher, so the callback from onViewCreated runs
                // and finishes the activity while result is not true.
                activity?.onBackPressed()
            }
        }
        // Example: result true hides the up arrow; false or null shows it.
        resultViewModel.result.observe(viewLifecycleOwner) {
            activityViewModel.pageTitle.postValue(CommonUIResource(StringResources.nordario__bankComplete_pageTitle))
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(resultViewModel.result.value != true)
        }
        return binding.root
    }

    override fun onPause() {
        // Because showNavi is non-null, the elvis fallback is not reached and the up arrow is
        // enabled whenever the screen pauses.
        val showNavi: Boolean? = true
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            showNavi ?: (resultViewModel.result.value != true)
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(resultViewModel.result.value != true)
        doOnResumeWithRetry()
    }

    private fun doOnResumeWithRetry() {
        lifecycleScope.launch {
            runCatching {
                resultViewModel.checkSubmissionStatusIfNeeded()
            }.onFailure { throwable ->
                navigator.showError(e = throwable) {
                    doOnResumeWithRetry()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.button))

        // While result is true this callback still consumes back presses and does nothing, so back
        // is blocked on the success screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (resultViewModel.result.value != true) {
                requireActivity().finish()
            }
        }
    }

}
