/*
 * Shows a tutorial screen for reading an individual card and connects a view model shared with the
 * host activity to a navigator. The shooting data from the navigation arguments goes to the view
 * model, and the tutorial's button forwards clicks to it. Loading, error and navigation live data
 * are observed with the view lifecycle, and each result is passed on to the navigator.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.TutorialTisIndividualCardReadingBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class TutorialTisIndividualCardReadingFragment : Fragment(), AppKoinProvider {

    private val binding: TutorialTisIndividualCardReadingBinding by dataBinding(R.layout.nordario__fragment_tutorial_tis_individual_card_reading)
    /**
     * activityViewModel scopes the view model to the host activity, so it outlives this fragment
     * and is shared with other fragments of that activity.
     */
    private val viewModel: TutorialTisIndividualCardReadingViewModel by activityViewModel()
    /**
     * Koin receives this fragment as a creation parameter; the navigator is later registered as an
     * observer of this fragment's lifecycle.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    private val navArgs by navArgs<TutorialTisIndividualCardReadingFragmentArgs>()

    private fun onNextButtonClicked(view: View) {
        viewModel.onNextButtonClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
        // Assigned on every view creation, so the view model holds the arguments of the latest
        // navigation to this screen.
        viewModel.shootingData = navArgs.shootingData
        binding.setViewModel(viewModel)
        viewModel.loadingData.observe(viewLifecycleOwner) {
            if (it) navigator.showProgress() else navigator.hideProgress()
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            // A null result returns early, so no error is shown for that event.
            val throwable = it.getContentIfNotHandled() ?: return@observe
            navigator.showError(throwable, null)
        }
        binding.tutorialView.buttonClickListener = View.OnClickListener {
            onNextButtonClicked(it)
        }
        viewModel.navigationData.observe(viewLifecycleOwner) {
            val navigationData = it.getContentIfNotHandled() ?: return@observe
            // Only InputSignerPin and SigningTextConfirm lead anywhere, each passing its shooting
            // data on as cardData.
            when (navigationData) {
                is InputSignerPin ->
                    navigator.showTisReadingIndividualCardInputSignerPinFragment(cardData = navigationData.shootingData)
                is SigningTextConfirm ->
                    navigator.showTisIndividualCardSigningTextConfirmFragment(cardData = navigationData.shootingData)
            }
        }
    }

    /**
     * Returns the SDK's Koin instance for this fragment, while koinFor resolves one for a given
     * AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

}
