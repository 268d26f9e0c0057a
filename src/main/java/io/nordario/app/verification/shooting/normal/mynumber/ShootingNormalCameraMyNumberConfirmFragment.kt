/*
 * Shows a captured My Number image for confirmation and submits it. When the view is created, the
 * image comes from the shooting data passed in the navigation arguments and is loaded into the
 * image view as a bitmap. A confirm click picks an image and starts the submission in the view
 * model. The submitting state shows or hides the navigator's progress indicator. A successful
 * result starts the process flow navigation, collected by MyNumberConfirmCollector, and a failed
 * one shows an error.
 */
package io.nordario.app.verification.shooting.normal.mynumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ButtonImageBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class ShootingNormalCameraMyNumberConfirmFragment : Fragment(), AppKoinProvider {
    private val binding by dataBinding<ButtonImageBinding>(LayoutIds.nordario__fragment_shooting_normal_camera_mynumber_confirm)

    /**
     * The parameter lambda for processFlowNavigator reads this property, so the navigator is
     * resolved first and handed to it.
     */
    val navigator by inject<Navigator> {
        parametersOf(this@ShootingNormalCameraMyNumberConfirmFragment)
    }

    private val processFlowNavigator by inject<VerificationCallback> {
        parametersOf(navigator)
    }

    private val navArgs: ShootingNormalCameraMyNumberConfirmFragmentArgs by navArgs()

    private val viewModel by viewModel<ShootingNormalCameraMyNumberConfirmViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reading binding forces the lazy delegate to inflate the layout before root is returned.
        binding
        // The cast throws ClassCastException for any other shooting data type, and it must happen
        // here so onViewCreated finds the data already set on the view model.
        viewModel.idDocumentShootingNormalData = navArgs.shootingData as IdDocumentShootingNormalData
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(
            listOf(ViewIds.confirm_button)
        )

        // Registering the navigator as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        lifecycle.addObserver(navigator)

        lifecycleScope.launch {
            val image = viewModel.run {
                // An image confirmed immediately is first taken over from the temporary shooting data
                if (idDocumentShootingNormalData.isConfirmImmediately(processManagementUseCase) == true) {
                    val wrapper = shootingDataTempUseCase.get()
                    idDocumentShootingNormalData.putImage(wrapper.imageFile)
                }
                idDocumentShootingNormalData.currentImage
            } ?: throw IllegalStateException("image not found")
            binding.imageView.setImageBitmap(viewModel.shootingImageUseCase.loadBitmap(image.name))
        }

        binding.confirmButton.onSafeClick(this) {
            // A missing current process, process id or chosen image makes the click do nothing.
            val current = viewModel.processManagementUseCase.currentProcess() ?: return@onSafeClick
            val processId = current.id ?: return@onSafeClick
            val image =
                viewModel.idDocumentShootingNormalData.choiceImage(viewModel.processManagementUseCase)
                    ?: return@onSafeClick

            // Submitting is set before the launch so progress shows at once, and viewModelScope
            // keeps the submission running past this fragment's view lifecycle.
            viewModel.submitting.value = true
            viewModel.viewModelScope.launch {
                viewModel.onClickConfirmButton(processId, image)
            }
        }

        viewModel.submittingState.observe(viewLifecycleOwner) { isSubmitting ->
            if (isSubmitting) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }

        viewModel.submitResultState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Progress is shown again because navigation runs after the submission, and the
                // catch block hides it and reports the error.
                navigator.showProgress()
                lifecycleScope.launch {
                    (processFlowNavigator as ProcessFlowNavigatorImpl).navigateFlow(null)
                        .catch {
                            navigator.hideProgress()
                            navigator.showError(
                                it,
                                null
                            )
                        }
                        .collect(MyNumberConfirmCollector(this@ShootingNormalCameraMyNumberConfirmFragment))
                }
            }

            // Only a failed result carries an exception, so a success shows no error here.
            result.exceptionOrNull()?.let { navigator.showError(it, null) }
        }
    }

    /**
     * Koin lookups from this fragment resolve through the SDK container that KoinBootstrap gives
     * for it.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
