/*
 * Shows a camera screen for fallback document shooting and hands each captured image to an
 * activity-scoped ShootingFallbackViewModel. A build flag picks either a CameraX lifecycle drawn
 * into previewView or a compatibility lifecycle drawn into cameraTextureView. The camera is built
 * in onCreateView before the capture button is wired in onViewCreated. From then on, control moves
 * in a loop: the button takes a photo, onTake passes its URI to the view model, and navigation
 * events observed from the view model either reopen the camera or move to the confirm screen.
 * Permission requests and their results go through CameraPermissionHelper.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraType
import io.nordario.app.camerax.CameraLifecycleCompat
import io.nordario.app.camerax.CameraLifecycleInterface
import io.nordario.app.camerax.CameraXLifecycle
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData
import io.nordario.app.domain.model.document.type.HealthInsuranceCardPage
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.createImageFile
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.BuildConfig
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.verification.databinding.ShootingFallbackBinding
import io.nordario.app.verification.util.setCaptureButtonEnabled
import io.nordario.app.verification.util.toCameraSelector
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class ShootingFallBackCameraFragment : Fragment(), AppKoinProvider {
    private val binding: ShootingFallbackBinding by dataBinding(R.layout.nordario__fragment_shooting_fallback_camera)

    private val navArgs: ShootingFallBackCameraFragmentArgs by navArgs()
    /**
     * The view model is scoped to the activity, so other fragments of that activity share it. On
     * first access in this fragment it is given a use case resolved from navArgs.cardData and that
     * card's shooting data. requireNotNull throws IllegalArgumentException if the resolver returns
     * null, and the unchecked cast assumes the use case handles ShootingImage.
     */
    private val viewModel: ShootingFallbackViewModel by lazy {
        getActivityViewModel<ShootingFallbackViewModel>().apply {
            @Suppress("UNCHECKED_CAST")
            shootingFallbackUseCase = requireNotNull(
                with(ViewModelModule) { this@ShootingFallBackCameraFragment.resolveShootingFallback(navArgs.cardData) }
            ) as ShootingFallbackUseCase<ShootingImage>
            setShootingData(navArgs.cardData)
        }
    }

    /**
     * Assigned only in onCreateView. Reading it earlier, for example from a click before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    internal lateinit var cameraXLifecycle: CameraLifecycleInterface

    /**
     * This fragment is passed as the injection parameter, so the navigator is built for this
     * screen.
     */
    internal val navigator: Navigator by inject { parametersOf(this) }

    /**
     * With CameraX the size arguments are 0 because the preview view sizes itself. Otherwise the
     * texture view's current size is passed, and Android reports 0 for a view that has not been
     * laid out yet.
     */
    private fun openCameraWithPermissionCheck() {
        if (BuildConfig.USE_CAMERAX) {
            CameraPermissionHelper.checkCameraPermission(this, 0, 0)
        } else {
            CameraPermissionHelper.checkCameraPermission(
                this,
                binding.cameraTextureView.width,
                binding.cameraTextureView.height
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is bound before the camera and observers are set up, so binding
        // expressions can read it from the first frame.
        binding.setViewModel(viewModel)
        // Exactly one preview surface is visible, matching the lifecycle that is created below.
        if (BuildConfig.USE_CAMERAX) {
            binding.previewView.visibility = View.VISIBLE
            binding.cameraTextureView.visibility = View.GONE
            // onError and the compatibility branch's onError may arrive off the main thread, so
            // they post to the UI thread. They do nothing if the fragment has no activity. onTake
            // re-enables the capture button that the click handler disabled.
            cameraXLifecycle = CameraXLifecycle.createAndBind(
                requireActivity(),
                binding.previewView,
                viewLifecycleOwner,
                viewModel.getCurrentCardData()?.cameraLensFacing.toCameraSelector(),
                onReadyToOpenCamera = ::openCameraWithPermissionCheck,
                onError = {
                    activity?.runOnUiThread {
                        navigator.showShootingTutorial(viewModel.shootingLiveData, it)
                    }
                },
                onTake = {
                    viewModel.onImageUriSelected(it)
                    setCaptureButtonEnabled(binding.headerBinding.captureButton, true)
                }
            )
        } else {
            binding.previewView.visibility = View.GONE
            binding.cameraTextureView.visibility = View.VISIBLE
            cameraXLifecycle = CameraLifecycleCompat.createAndBind(
                requireActivity(),
                viewLifecycleOwner,
                viewModel.getCurrentCardData()?.cameraLensFacing.toCameraSelector(),
                onReadyToOpenCamera = ::openCameraWithPermissionCheck,
                onError = {
                    activity?.runOnUiThread {
                        navigator.showShootingTutorial(viewModel.shootingLiveData, it)
                    }
                },
                onTake = {
                    viewModel.onImageUriSelected(it)
                    setCaptureButtonEnabled(binding.headerBinding.captureButton, true)
                },
                cameraType = CameraType.OnlyCapture,
                textureView = binding.cameraTextureView,
                activity = requireActivity(),
                // 補足書類撮影、または特定の書類種別の場合にtrue
                requireLargerImage = if (viewModel.shootingLiveData.processType == VerificationSubmission.Process.ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING) {
                    true
                } else {
                    // The when has only an else branch, so any IdDocumentShootingData type, or
                    // null card data, gives false. Only the supplemental-document process requests
                    // a larger image.
                    when ((viewModel.getCurrentCardData() as? IdDocumentShootingData)?.type) {
                        // The patent documents this once listed are no IdDocumentType here.
                        else -> false
                    }
                }
            )
        }

        // The navigator observes this fragment's lifecycle, not the view's lifecycle.
        lifecycle.addObserver(navigator)

        // A null from getContentIfNotHandled skips the event. Handling is posted to the UI thread.
        viewModel.navigationEventsState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigationEvent ->
                requireActivity().runOnUiThread {
                    when (navigationEvent) {
                        ShootingFallbackDefault.INSTANCE -> Unit
                        is FallbackCameraAction -> {
                            // For a retake, visibility is recomputed and all bindings are
                            // re-evaluated before the camera is reopened through the permission
                            // check.
                            viewModel.updateViewVisibility()
                            binding.invalidateAll()
                            openCameraWithPermissionCheck()
                        }
                        is ConfirmAction -> navigator.showShootingFallBackCameraConfirm(
                            navigationEvent.cardData
                        )

                        is ResidenceCardIcChipReadingAction -> {
                        }
                    }
                }
            }
        }
        viewModel.detectPaddingTop.observe(viewLifecycleOwner) { paddingTop ->
            with(binding.maskLayout) {
                // document is true only when navArgs.cardData is a CardData whose payload is a
                // HealthInsuranceCardPage. Only the top padding comes from the view model; the
                // other sides keep their current values.
                document = (navArgs.cardData as? CardData<*>)?.cardData is HealthInsuranceCardPage
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                requestLayout()
            }
        }
        viewModel.contentMarginTop.observe(viewLifecycleOwner) { marginTopPx ->
            val imageView = binding.imageView
            // The margin is changed on the existing params and then reassigned, so the view
            // applies the new top margin.
            val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = marginTopPx
            imageView.layoutParams = layoutParams
        }
        // Sets initial visibility once. Later updates come through FallbackCameraAction.
        viewModel.updateViewVisibility()
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=$requestCode, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")

        // The helper receives the grant results together with this fragment and decides what
        // happens next.
        CameraPermissionHelper.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        // Reports this fragment as the current screen each time it resumes.
        Analyzer.setCurrentScreen(this)
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(R.id.captureButton))
        // Each click writes to a new image file. The button stays disabled until onTake re-enables
        // it.
        binding.headerBinding.captureButton.onSafeClick(this) {
            cameraXLifecycle.takePhoto(requireActivity().createImageFile())
            setCaptureButtonEnabled(binding.headerBinding.captureButton, false)
        }

        viewModel.run {
            // This flag lives on the shared view model. Once it is set, later view creations
            // return here and skip the immediate-confirm check, so returning to this screen does
            // not navigate to confirm again. It is set before the check so the check runs at most
            // once.
            if (isConfirmInProgress) return
            isConfirmInProgress = true
            // The == true comparison treats missing card data as false. The screen jumps straight
            // to confirm only when the card asks for immediate confirmation and the stored
            // shooting mode is Fallback.
            if (getCurrentCardData()?.isConfirmImmediately(processManagementUseCase) == true &&
                shootingDataTempUseCase.get().shootingMode == ShootingMode.Fallback
            ) {
                navigator.showShootingFallBackCameraConfirm(navArgs.cardData)
            }
        }
    }

    /** Dependencies come from the SDK's Koin instance, not the global one. */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Resolves a Koin instance for the given AppType through KoinBootstrap, separately from
     * getKoin.
     */
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
