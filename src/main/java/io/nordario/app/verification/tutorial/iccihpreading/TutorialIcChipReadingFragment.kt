/*
 * Shows the IC-chip reading tutorial, sends the user on to PIN entry, and resumes the verification
 * flow once a fragment result reports completion. On view creation it checks that the shooting
 * data in the navigation arguments is ICReadingShootingData. It then gives that data to both this
 * screen's view model and the activity-scoped NFC reading view model, and wires the tutorial
 * button to the first PIN screen. The process-flow callback is injected with the navigator, which
 * is injected with this fragment.
 */
package io.nordario.app.verification.tutorial.iccihpreading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.ViewIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.TutorialIcChipReadingBinding
import io.nordario.app.verification.handleError
import io.nordario.app.verification.nfc.icchipreading.PinCodeState
import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment that displays tutorial for Ic-chip reading.
 */
class TutorialIcChipReadingFragment : Fragment(), AppKoinProvider {
    private val binding by dataBinding<TutorialIcChipReadingBinding>(
        LayoutIds.nordario__fragment_tutorial_ic_chip_reading
    )
    private val tutorialViewModel by viewModel<TutorialIcChipReadingViewModel>()
    /**
     * Scoped to the activity, so the shooting data and PIN inputs set here are shared with any
     * fragment of the same activity that requests this view model.
     */
    private val icChipReadingViewModel by activityViewModel<ReadIcChipViaNfcViewModel>()

    val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Resolved lazily with the navigator as its parameter, so first use also creates the navigator
     * for this fragment.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }
    private val navArgs: TutorialIcChipReadingFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so Analyzer records the screen each
        // time it returns to the foreground.
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(ViewIds.startRecordingButton))
        // Registers the navigator to receive this fragment's lifecycle events.
        lifecycle.addObserver(navigator)

        val shootingData = navArgs.shootingData
        // On a wrong or missing type, setup stops here: the error goes to the navigator and no
        // view model, button or result listener is set up.
        if (shootingData !is ICReadingShootingData) {
            navigator.handleError(
                IllegalStateException("$this is not ICReadingShootingData")
            )
            return
        }

        icChipReadingViewModel.shootingData = shootingData

        tutorialViewModel.shootingData = shootingData
        binding.setViewModel(tutorialViewModel)
        binding.tutorialView.buttonClickListener = View.OnClickListener {
            navigator.showReadingNfcInputPinFragment(PinCodeState.FIRST)
        }

        // Resets the PIN inputs held by the shared view model before the user can open PIN entry
        // again.
        icChipReadingViewModel.clearPinInputs()
        hideKeyboard()

        // Continue the process flow once the result reports completion.
        setFragmentResultListener("request_key") { _, bundle: Bundle ->
            if (bundle["done_key"] == true) {
                // The shown code hides progress only in the catch branch, so errors from
                // navigateFlow reset progress and show an error.
                navigator.showProgress()
                lifecycleScope.launch {
                    (processFlowNavigator as ProcessFlowNavigatorImpl).navigateFlow(null)
                        .catch {
                            navigator.hideProgress()
                            navigator.showError(it, null)
                        }
                        .collect(IcChipReadingFlowCollector(this@TutorialIcChipReadingFragment))
                }
            }
        }
    }

    /**
     * Supplies the Koin container that KoinBootstrap finds for this fragment.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Returns the container KoinBootstrap resolves for the given app type.
     */
    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
