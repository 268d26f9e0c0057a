/*
 * Drives the screen where the user types a residence card number before the card's IC chip is read
 * over NFC. On creation it hands the activity-scoped reader view model's shootingData to this
 * screen's view model. Confirming stores the typed number in that shared object and posts an
 * Event; an Event observed on errorData then opens the NFC reading screen. The reading screen
 * reports back through a fragment result: errors update this screen's header or state, and
 * completion starts the process flow, whose emissions ReadingResidenceCardStateCollector handles.
 */
package io.nordario.app.verification.nfc.residencecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.ViewIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.ResidenceCardInputIdBinding
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState.NfcInvalidPINError
import io.nordario.app.verification.nfc.NfcState
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReadingResidenceCardInputIdFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<ResidenceCardInputIdBinding>(
        LayoutIds.nordario__fragment_reading_nfc_input_residence_card_number
    )

    internal val inputViewModel by viewModel<ReadingResidenceCardInputIdViewModel>()

    /**
     * Scoped to the host activity, so this fragment and the NFC reading screen share one instance
     * and its shootingData.
     */
    private val readViewModel by activityViewModel<ReadResidenceCardViaNfcViewModel>()

    val navigator by inject<Navigator> { parametersOf(this) }

    /**
     * The result listener casts this to ProcessFlowNavigatorImpl, so the bound implementation must
     * be that type.
     */
    private val processFlowProvider by inject<VerificationCallback> {
        parametersOf(navigator)
    }

    //region Lifecycle Callbacks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before binding the view model, so data-bound views see the shared shootingData from
        // the start.
        inputViewModel.shootingData = readViewModel.shootingData
        binding.setViewModel(inputViewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.nextButton))

        // Registers the navigator as a lifecycle observer of this fragment.
        lifecycle.addObserver(navigator)

        hideKeyboard()

        setFragmentResultListener("residence_card_ic_chip_request_key") { _, bundle ->

            val nfcError = bundle.get("residence_card_ic_chip_error_key") as? NfcState

            // An error in the result takes priority; the early return keeps a result that carries
            // both keys from also starting navigation.
            if (nfcError != null) {
                with(inputViewModel) {
                    when (nfcError) {
                        is AnotherError ->
                            state.postValue(nfcError.e)

                        is NfcInvalidPINError -> {
                            // An invalid PIN shows an error header with the invalid-number
                            // subtitle, which leaves the user on this screen to re-enter the
                            // number.
                            messageHeaderType.value =
                                MessageHeaderView.Type.Error
                            subTitleId.value =
                                StringResources.nordario__nfcRCNumberError_subTitle_invalid
                        }
                    }
                }

                return@setFragmentResultListener
            }

            // Comparing with true treats a missing key or a non-Boolean value as not done.
            if (bundle.get("residence_card_ic_chip_done_key") == true) {
                navigator.showProgress()

                // Runs in the fragment's lifecycleScope, so collection is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    val flow = (processFlowProvider as ProcessFlowNavigatorImpl).navigateFlow(null)
                        .catch {
                            navigator.hideProgress()
                            navigator.showError(it, null)
                        }

                    flow.collect(ReadingResidenceCardStateCollector(this@ReadingResidenceCardInputIdFragment))
                }
            }
        }


        binding.buttonConfirm.onSafeClick(viewLifecycleOwner) {
            with(inputViewModel) {
                // A null enabledButton value counts as disabled, so nothing happens.
                if (enabledButton.value == true) {
                    // If shootingData is null the number is not stored, but the Event is still
                    // posted.
                    shootingData?.residenceCardId = cardNumber.value
                    error.postValue(Event(Unit))
                }
            }
        }

        inputViewModel.errorData.observe(
            viewLifecycleOwner,
            ObserverCallbackAdapter {
                (it as? Event<*>)?.getContentIfNotHandled()?.let { navigator.showReadResidenceCardViaNfcFragment() }
            }
        )

        binding.editTextId.apply {
            // The validator acts as an InputFilter that screens each edit before the text watcher
            // runs.
            filters = arrayOf(inputViewModel.validator)
            addTextChangedListener(ResidenceCardIdTextWatcher(this@ReadingResidenceCardInputIdFragment))
        }

        inputViewModel.stateData.observe(
            viewLifecycleOwner,
            ObserverCallbackAdapter {
                navigator.showError(it as Throwable, null)
            }
        )
    }
    //endregion

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Resolves the container for a given AppType, whereas getKoin always uses the SDK container.
     */
    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
