/*
 * Shows a captured ID document photo for review, enables submission only after three checkboxes
 * are all ticked, and then submits the shot. The activity-scoped view model is set up lazily from
 * the navigation args; its first access is in onCreateView through the binding, before
 * onViewCreated and onActivityCreated register observers. Loading and submit-result LiveData drive
 * the progress indicator and error dialogs. Submission runs in the view model's scope, and each
 * capture event the view model emits decides which navigateFlow call runs, with emissions
 * collected by FrontBackPhotoConfirmListener.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalPhotoBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class ShootingNormalCameraPhotoConfirmFragment : Fragment(), AppKoinProvider {
    private val binding by dataBinding<ShootingNormalPhotoBinding>(
        LayoutIds.nordario__fragment_shooting_normal_camera_photo_confirm
    )
    val navigator by inject<Navigator> { parametersOf(this@ShootingNormalCameraPhotoConfirmFragment) }
    /**
     * Its parameter is the navigator above, so resolving this first resolves navigator bound to
     * this fragment.
     */
    private val processFlowNavigator by inject<VerificationCallback> { parametersOf(navigator) }
    private val args by navArgs<PhotoConfirmFragmentArgs>()
    /**
     * Because the view model is shared with the activity, every new fragment instance overwrites
     * its shooting data and resets detected data. The cast throws ClassCastException if the args
     * carry another subtype.
     */
    private val viewModel by lazy {
        getActivityViewModel<ShootingNormalPhotoViewModel>().apply {
            idDocumentShootingNormalData =
                args.shootingData as IdDocumentShootingNormalData
            idDocumentShootingNormalData.initializeDetectedData()
            // 溜まっているイベントを消費しておく
            val state = captureEventView.value?.getContentIfNotHandled()
        }
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each true or false emission maps directly to showing or hiding progress, so the view
        // model alone decides when the spinner is visible.
        viewModel.loadingView.observe(viewLifecycleOwner) {
            if (it) navigator.showProgress() else navigator.hideProgress()
        }
        // Only failures act. The dialog's action writes success back, so this observer fires again
        // with no exception and does nothing more.
        viewModel.submitResultView.observe(viewLifecycleOwner) {
            it.exceptionOrNull()?.let { e ->
                navigator.showError(e) {
                    viewModel.submitResultView.value = Result.success(Unit)
                    activity?.run {
                        // popBackStack with false keeps tutorialFallbackFragment itself and
                        // removes only the destinations above it.
                        Navigation.findNavController(this, ViewIds.nav_fallback_container)
                            ?.popBackStack(ViewIds.tutorialFallbackFragment, false)
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf<Int>(ViewIds.confirm_button))
        // The navigator follows the fragment's own lifecycle rather than the view lifecycle.
        lifecycle.addObserver(navigator)
        setupCheckbox()
        // getCurrentBitmap suspends, so the preview is filled once it returns.
        lifecycleScope.launch {
            val bitmap = viewModel.getCurrentBitmap()
            binding.imagePreview.setImageBitmap(bitmap)
        }
        binding.submitButton.onSafeClick(this) {
            val detectedData = viewModel.idDocumentShootingNormalData
                .detectedDataForApi(viewModel.processManagementUseCase)
            // With no video or no current process, the click is dropped silently and loading is
            // never turned on.
            val video = detectedData.video ?: return@onSafeClick
            val process = viewModel.processManagementUseCase.currentProcess() ?: return@onSafeClick
            // Loading is set before launching so progress shows at once. viewModelScope keeps the
            // submit running if this view goes away, and its outcome reaches submitResultView.
            viewModel.loadingView.value = true
            viewModel.viewModelScope.launch {
                viewModel.submit(video, process, detectedData)
            }
        }
        // getContentIfNotHandled returns null once an event is consumed, so each event triggers
        // navigation at most once, and the event drained during view model setup is skipped.
        viewModel.captureEventView.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            when (state) {
                is RandomnessState2 -> {
                    val shootingData = state.shootingData
                    navigator.showProgress()
                    // Progress is hidden here only on error; the catch shows the error with no
                    // retry action.
                    lifecycleScope.launch {
                        processFlowNavigator.navigateFlow(shootingData)
                            .catch {
                                navigator.hideProgress()
                                navigator.showError(it, null)
                            }
                            .collect(FrontBackPhotoConfirmListener(this@ShootingNormalCameraPhotoConfirmFragment))
                    }
                }
                is FrontBackDoneState -> {
                    navigator.showProgress()
                    lifecycleScope.launch {
                        // This branch passes null to navigateFlow instead of shooting data.
                        processFlowNavigator.navigateFlow(null)
                            .catch {
                                navigator.hideProgress()
                                navigator.showError(it, null)
                            }
                            .collect(FrontBackPhotoConfirmListener(this@ShootingNormalCameraPhotoConfirmFragment))
                    }
                }
                is Confirm -> throw IllegalStateException("Confirmは自分自身")
            }
        }
    }

    /**
     * チェックが全部true
     */
    private fun setupCheckbox() = with(binding) {
        // Each label maps to its checkbox, so tapping the text toggles the box.
        val pairs = mapOf(
            textThird to checkBoxThird,
            textFirst to checkBoxFirst,
            textSecond to checkBoxSecond
        )
        pairs.forEach { (check, checkBox) ->
            check.setOnClickListener {
                // performClick goes through the normal toggle, which fires the checked-change
                // listeners below.
                checkBox.performClick()
            }
        }
        // Every change re-reads all three boxes. For example, with first and second checked and
        // third unchecked, the submit button is disabled; checking third enables it.
        val callback = { _: CompoundButton, _: Boolean ->
            submitButton.isEnabled =
                binding.checkBoxThird.isChecked && binding.checkBoxFirst.isChecked && binding.checkBoxSecond.isChecked
        }
        binding.checkBoxThird.setOnCheckedChangeListener { c, b ->
            callback.invoke(c, b)
        }
        binding.checkBoxFirst.setOnCheckedChangeListener { c, b ->
            callback.invoke(c, b)
        }
        binding.checkBoxSecond.setOnCheckedChangeListener { c, b ->
            callback.invoke(c, b)
        }
    }
}
