/*
 * Runs the camera screen for shooting an ID document photo. A build flag picks one of two camera
 * backends, and the chosen backend feeds each captured image into an activity-scoped view model.
 * When the view model emits a capture event, the screen navigates to the confirmation screen. The
 * camera backend calls openCameraWithPermissionCheck once it is ready. The capture button starts a
 * shot and disables itself, and the onTake callback passes the result to the view model and
 * re-enables the button.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraType
import io.nordario.app.camerax.CameraLifecycleCompat
import io.nordario.app.camerax.CameraLifecycleInterface
import io.nordario.app.camerax.CameraXLifecycle
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.createImageFile
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.toBitmap
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.BuildConfig
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalPhotoBinding2
import io.nordario.app.verification.util.setCaptureButtonEnabled
import io.nordario.app.verification.util.toCameraSelector
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class ShootingNormalCameraPhotoFragment() : Fragment(), AppKoinProvider {
    private val binding: ShootingNormalPhotoBinding2 by dataBinding(LayoutIds.nordario__fragment_shooting_normal_camera_photo)
    internal val navigator: Navigator by inject { parametersOf(this) }
    private val navArgs: ShootingNormalCameraPhotoFragmentArgs by navArgs()

    internal lateinit var cameraXLifecycle: CameraLifecycleInterface
    /**
     * Built on first access, which happens in onCreateView through binding.setViewModel. The view
     * model is scoped to the activity, but this apply block runs once per fragment instance, so
     * each new fragment seeds it with its own navigation shooting data. The cast on the next line
     * throws ClassCastException if the argument is any other shooting data type.
     */
    private val viewModel: ShootingNormalPhotoViewModel by lazy {
        getActivityViewModel<ShootingNormalPhotoViewModel>().apply {
            idDocumentShootingNormalData = navArgs.shootingData as IdDocumentShootingNormalData
            idDocumentShootingNormalData.initializeDetectedData()

            // 未処理のイベントが残っていれば消費しておく
            captureEventView.value?.getContentIfNotHandled()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.setViewModel(viewModel)


        // The two branches differ in three ways: which preview view is shown, which lifecycle
        // implementation is created, and what onTake hands to the view model. Both show the
        // unknown-error popup and navigate back when it is dismissed. runOnUiThread keeps that
        // popup on the main thread whichever thread reports the error.
        if (BuildConfig.USE_CAMERAX) {
            binding.previewView.visibility = View.VISIBLE
            binding.textureView.visibility = View.GONE
            cameraXLifecycle = CameraXLifecycle.createAndBind(
                context = requireActivity(),
                previewView = binding.previewView,
                lifecycleOwner = viewLifecycleOwner,
                cameraSelector = viewModel.idDocumentShootingNormalData.cameraLensFacing.toCameraSelector(),
                onReadyToOpenCamera = ::openCameraWithPermissionCheck,
                onError = {
                    activity?.runOnUiThread {
                        navigator.showError(
                            StringResources.nordario__common_popupDescription_unknownError
                        ) { navigator.back() }
                    }
                },
                onTake = { saveUri: Uri ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The URI is passed straight through here. The button is re-enabled only
                        // after onCaptureCompleted returns, which pairs with the disable in the
                        // click handler so a second shot can't start while one is being handled.
                        viewModel.onCaptureCompleted(saveUri)
                        setCaptureButtonEnabled(binding.captureButton, true)
                    }
                },
            )
        } else {
            binding.previewView.visibility = View.GONE
            binding.textureView.visibility = View.VISIBLE
            cameraXLifecycle = CameraLifecycleCompat.createAndBind(
                activity = requireActivity(),
                lifecycleOwner = viewLifecycleOwner,
                cameraSelector = viewModel.idDocumentShootingNormalData.cameraLensFacing.toCameraSelector(),
                onReadyToOpenCamera = ::openCameraWithPermissionCheck,
                onError = {
                    activity?.runOnUiThread {
                        navigator.showError(
                            StringResources.nordario__common_popupDescription_unknownError
                        ) { navigator.back() }
                    }
                },
                onTake = { saveUri: Uri ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The compat backend decodes the saved file into a Bitmap before handing
                        // it to the view model, unlike the CameraX branch, which passes the URI.
                        viewModel.onCaptureCompleted(saveUri.toBitmap())
                        setCaptureButtonEnabled(binding.captureButton, true)
                    }
                },
                cameraType = CameraType.OnlyCapture,
                textureView = binding.textureView,
                context = requireActivity(),
            )
        }

        // getContentIfNotHandled returns null once an event has been consumed, so re-observing
        // after the view is recreated does not navigate a second time. Only a Confirm result is
        // expected after a capture, and the other states fail fast.
        viewModel.captureEventView.observe(viewLifecycleOwner) { event ->
            val nextPageType = event.getContentIfNotHandled() ?: return@observe

            requireActivity().runOnUiThread {
                when (nextPageType) {
                    is Confirm -> {
                        navigator.showShootingNormalCameraPhotoConfirm(nextPageType.shootingData)
                    }
                    is RandomnessState2, FrontBackDoneState.INSTANCE -> {
                        throw IllegalStateException("撮影後は必ず撮影内容確認画面に遷移するので、ここには来ない")
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * CameraX sizes its preview through PreviewView, so it passes 0 for width and height. The
     * compat path passes the TextureView's current size, which is 0 if the view has not been laid
     * out yet.
     */
    private fun openCameraWithPermissionCheck() {
        CameraPhotoPermissionHelper.checkAndRequestCamera(
            puzzleFragment = this,
            width = if (BuildConfig.USE_CAMERAX) 0 else binding.textureView.width,
            height = if (BuildConfig.USE_CAMERAX) 0 else binding.textureView.height,
        )
    }

    /**
     * The grant result is forwarded to the same helper that made the request in
     * openCameraWithPermissionCheck, so that helper can act on the user's answer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=${requestCode}, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")
        CameraPhotoPermissionHelper.onRequestPermissionsResult(
            puzzleFragment = this,
            requestCode = requestCode,
            grantResults = grantResults
        )
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first display, so returning from the confirmation
        // screen records this screen again.
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this@ShootingNormalCameraPhotoFragment.changeUIColorsIfSDK(
            listOf(
                ViewIds.captureButton
            )
        )

        // cameraXLifecycle is lateinit but is always assigned in onCreateView, which runs before
        // onViewCreated, so it is set before any click can reach it. Each tap writes to a freshly
        // created image file. The button stays disabled until the onTake callback re-enables it.
        binding.captureButton.onSafeClick(this@ShootingNormalCameraPhotoFragment) {
            cameraXLifecycle.takePhoto(requireActivity().createImageFile())
            setCaptureButtonEnabled(binding.captureButton, false)
        }
    }

    /** Dependencies come from the SDK's Koin instance, not the global one. */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Unlike getKoin, which always uses the SDK instance, this picks the Koin container for the
     * given app type.
     */
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
