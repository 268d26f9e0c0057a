/*
 * Shows the individual card reading tutorial by binding a layout to an activity-scoped view model
 * and turning its LiveData events into Navigator calls. When the view is created, it passes the
 * navigation argument into the view model and then observes loading, error and navigation. The
 * Next button only forwards to the view model, which decides the destination.
 */
package io.nordario.app.verification.tutorial.individualcardreading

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
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.databinding.TutorialIndividualCardReadingBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.parameter.parametersOf

internal class TutorialIndividualCardReadingFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<TutorialIndividualCardReadingBinding>(
        R.layout.nordario__fragment_tutorial_individual_card_reading
    )
    /**
     * Scoped to the activity, so the instance and its state outlive this fragment's view and are
     * shared with other fragments of that activity.
     */
    private val viewModel: TutorialIndividualCardReadingViewModel by activityViewModel()
    /**
     * The fragment is passed as a Koin parameter so that the Navigator is built for this fragment.
     */
    private val navigator: Navigator by inject {
        parametersOf(this)
    }

    private val navArgs by navArgs<TutorialIndividualCardReadingFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(R.id.startRecordingButton))
        lifecycle.addObserver(navigator)
        // Assigned on every view creation, so it replaces any value left from an earlier visit,
        // since the view model outlives the view.
        viewModel.shootingData = navArgs.shootingData

        binding.setViewModel(viewModel)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not stacked when it is recreated.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { loading ->
                if (loading) {
                    navigator.showProgress()
                } else {
                    navigator.hideProgress()
                }
            }
        )

        viewModel.error.observe(
            viewLifecycleOwner,
            Observer { error ->
                val throwable = error.getContentIfNotHandled() ?: return@Observer
                navigator.showError(throwable, null)
            }
        )

        binding.tutorialView.buttonClickListener = View.OnClickListener { view ->
            handleNextButtonClick(view)
        }

        viewModel.navigation.observe(
            viewLifecycleOwner,
            Observer { nextDocumentReading ->
                val nextFragmentId = nextDocumentReading.getContentIfNotHandled() ?: return@Observer

                // Each destination except the default takes the shooting data carried in the
                // event. The default case instead opens the QR reader with a listener bound to
                // this fragment.
                when (nextFragmentId) {
                    is DefaultIndividualCardReading -> {
                        val listener = IndividualCardReadingListenerImpl(this)
                        navigator.showIndividualCardQrReader(listener)
                    }
                    is ReadViaNfc -> navigator.showReadIndividualCardViaNfcFragment(nextFragmentId.shootingData)
                    is InputSignerPin -> navigator.showReadingIndividualCardInputSignerPinFragment(nextFragmentId.shootingData)
                    is SigningTextConfirm -> navigator.showIndividualCardSigningTextConfirmFragment(nextFragmentId.shootingData)
                }
            }
        )
    }

    /**
     * The clicked view is not used; the view model chooses which navigation event to emit.
     */
    private fun handleNextButtonClick(view: View) {
        viewModel.onNextButtonClicked()
    }

    /**
     * Resolves Koin through KoinBootstrap for this fragment, while koinFor selects an instance by
     * AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
