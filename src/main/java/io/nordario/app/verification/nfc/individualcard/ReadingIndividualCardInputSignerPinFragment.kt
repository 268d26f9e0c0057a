/*
 * Collects the signer PIN for an individual card, stores it in the shooting data received through
 * navigation arguments, and then opens the NFC card-reading screen. The submit click writes the
 * PIN and posts a one-shot event, and the signerPin observer turns that event into navigation.
 * When the card reading sends back a fragment result, a done flag starts the process-flow
 * navigation. An invalid-PIN error instead posts the number of remaining attempts as a lock
 * warning.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.ReadingIndividualCardInputSignerPinBinding
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReadingIndividualCardInputSignerPinFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<ReadingIndividualCardInputSignerPinBinding>(
        LayoutIds.nordario__fragment_reading_nfc_input_individual_card_signer_pin
    )
    val viewModel: ReadingIndividualCardInputSignerPinViewModel by viewModel()
    val navigator: Navigator by inject { parametersOf(this) }
    /**
     * The navigator is passed in as a parameter, so this depends on the navigator resolving first.
     * The binding must also be a ProcessFlowNavigatorImpl, because the result listener casts to it
     * and the cast throws otherwise.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    private val navArgs: ReadingIndividualCardInputSignerPinFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is assigned before the click handler and the observer are set up, so both work on
        // the same shootingData instance taken from the navigation arguments.
        viewModel.shootingData = navArgs.shootingData
        binding.setViewModel(viewModel)
        binding.submitButton.onSafeClick(viewLifecycleOwner) {
            Analyzer.logEvent("next_button_click_on_reading_individual_card_input_signer_pin_fragment")
            viewModel.apply {
                // Only an exact true counts here, so a null or false value ignores the click.
                if (isEnabledButton.value == true) {
                    shootingData.signerPin = pinInput.value
                    // The observer below navigates only when getContentIfNotHandled yields
                    // content, so this posted Event drives a single navigation.
                    mutableSignerPin.postValue(Event(Unit))
                }
            }
        }
        viewModel.signerPin.observe(viewLifecycleOwner) {
            try {
                it.getContentIfNotHandled()?.let {
                    navigator.showReadIndividualCardViaNfcFragment(viewModel.shootingData)
                }
            } catch (e: Exception) {
                navigator.showError(e, null)
            }
        }
        binding.inputEditText.run {
            // This assignment replaces any filters the EditText already had with the PIN filter
            // alone.
            filters = arrayOf(PinInputFilter(this@ReadingIndividualCardInputSignerPinFragment))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onStop() {
        // The remaining-attempts warning is cleared on stop, so it does not show again when the
        // screen comes back.
        viewModel.lockWarning.value = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.nextButton))
        // Registering the navigator ties it to this fragment's lifecycle events.
        lifecycle.addObserver(navigator)
        hideKeyboard()

        // Result of the NFC card reading: continue the flow on success, or show the remaining PIN attempts
        setFragmentResultListener("individual_request_key") { _, bundle ->
            val error = bundle.get("individual_response_error_key")
            // The done flag is checked first, so a bundle that has both done set to true and an
            // error only continues the flow and ignores the error.
            if (bundle.get("individual_response_done_key") == true) {
                navigator.showProgress()
                lifecycleScope.launch {
                    navigator.hideProgress()
                    (processFlowNavigator as ProcessFlowNavigatorImpl).navigateFlow(null)
                        .catch {
                            navigator.hideProgress()
                            navigator.showError(it, null)
                        }
                        .collect(IndividualCardPinFlowCollector(this@ReadingIndividualCardInputSignerPinFragment))
                }
            } else if (error != null) {
                // For example, an NfcInvalidPINError with restCount 2 posts 2 as the lock warning.
                // Any other error is only logged and leaves the screen unchanged.
                if (error is ErrorState.NfcInvalidPINError) {
                    val restCount = error.restCount
                    viewModel.postLockWarning(restCount)
                    Timber.d("NfcInvalidPINError restCount=$restCount")
                } else {
                    Timber.e("Unexpected errorState: $error")
                }
            }
        }
    }

    /**
     * Koin lookups for this fragment go through KoinBootstrap's SDK container.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
