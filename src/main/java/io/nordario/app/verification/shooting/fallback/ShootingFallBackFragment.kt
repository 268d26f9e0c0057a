/*
 * Shows the fallback screen for a card capture: it reads the ShootingData navigation argument,
 * binds an activity-scoped ShootingFallbackViewModel to its layout, and opens the fallback camera
 * when the start button is clicked. While the view is created, the card data is initialised, and a
 * fallback use case matching it is resolved through ViewModelModule and stored on the view model.
 * The view model's progress and error LiveData drive the Navigator, and an error returns to the
 * tutorial. Koin lookups use the instance KoinBootstrap returns for this fragment.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.verification.databinding.ShootingFallbackTextButtonBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class ShootingFallBackFragment : Fragment(), AppKoinProvider {

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    private val binding by dataBinding<ShootingFallbackTextButtonBinding>(LayoutIds.nordario__fragment_shooting_fallback)

    private val navigator: Navigator by inject { parametersOf(this) }

    private val navArgs: ShootingFallBackFragmentArgs by navArgs()

    /**
     * activityViewModel scopes the view model to the host activity, so other fragments of that
     * activity share its state.
     */
    private val viewModel: ShootingFallbackViewModel by activityViewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties both observers to the view, so they stop when the
        // view is destroyed.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            if (it) navigator.showProgress() else navigator.hideProgress()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Only failed results act here; a successful Result has no exception and is ignored.
            it.exceptionOrNull()?.let { throwable: Throwable ->
                navigator.showError(throwable) { navigator.backToTutorial(null) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument is cast to CardData so that init can run. apply returns the same object,
        // and that object is what reaches the view model.
        val cardData = navArgs.shootingData.apply { (this as CardData<*>).init() }
        // Throws IllegalArgumentException when no fallback use case resolves for this card data.
        // The use case resolved for the card's process takes that card's image type.
        @Suppress("UNCHECKED_CAST")
        viewModel.shootingFallbackUseCase =
            requireNotNull(with(ViewModelModule) { resolveShootingFallback(cardData) }) as ShootingFallbackUseCase<ShootingImage>
        // The use case is assigned above, so it is already in place when setShootingData runs.
        viewModel.setShootingData(cardData)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(ViewIds.startRecordingButton))
        binding.startRecordingButton.onSafeClick(this) {
            // The click forwards the navigation argument to the fallback camera screen.
            navigator.showShootingFallBackCamera(navArgs.shootingData)
        }
    }

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
