/*
 * Shows the residence card reading tutorial screen, builds its view through a data binding
 * delegate, and hands that binding a view model shared with the host activity. Once the view
 * exists, the navigator is added as an observer of the fragment's lifecycle. The tutorial view's
 * button then calls the navigator to open the screen for entering the residence card ID. Koin
 * containers are resolved through KoinBootstrap, using this fragment as the key.
 */
package io.nordario.app.verification.tutorial.residencecardreading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.TutorialResidenceCardReadingBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class TutorialResidenceCardReadingFragment : Fragment(), AppKoinProvider {
    private val binding by dataBinding<TutorialResidenceCardReadingBinding>(
        LayoutIds.nordario__fragment_tutorial_residence_card_reading
    )
    /**
     * activityViewModel scopes the instance to the host activity, so any fragment of that activity
     * that asks for this type gets the same object and its shootingData.
     */
    private val viewModel: TutorialResidenceCardReadingViewModel by activityViewModel()
    /**
     * parametersOf(this) hands this fragment to the navigator's Koin definition; inject is lazy,
     * so the navigator is first built when onViewCreated registers it as an observer.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    /**
     * Takes a View only to match the View.OnClickListener signature, so it can be passed as a
     * method reference in onViewCreated.
     */
    private fun openInputIdFragment(view: View) {
        navigator.showReadingResidenceCardInputIdFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are not used here; the root comes from the binding delegate
        // and its layout id.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display, so Analyzer records this screen each
        // time it comes back to the foreground.
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.startRecordingButton))
        lifecycle.addObserver(navigator)
        // The layout's binding expressions can only read the view model once it has been set here.
        binding.setViewModel(viewModel)
        binding.tutorialView.buttonClickListener = View.OnClickListener(::openInputIdFragment)
    }

    // AppKoinProvider implementation
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * getKoin always uses the SDK container, while this picks a container for the given AppType.
     */
    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
