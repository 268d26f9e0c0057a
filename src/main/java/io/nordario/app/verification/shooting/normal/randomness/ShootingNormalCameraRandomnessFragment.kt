/*
 * Runs a camera capture screen that first checks the document front and then captures the face at
 * a sequence of places. onCreateView builds a CameraLifecycle that sends every frame to
 * onImageStream, which picks a target rectangle in preview coordinates from the current detection
 * state and passes it to the view model. onStart opens the camera at once or waits for the texture
 * listener, and onStop closes it. onViewCreated observes the view model: state changes, the mark
 * pattern, each detected face (masked, saved, marked on the layout) and upload results, which lead
 * into the process flow navigation. cameraLifecycle is assigned in onCreateView, so nothing that
 * reads it may run earlier.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.rect
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalRandomnessBinding
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.DetectionState
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.FacePlace
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Arrays

internal class ShootingNormalCameraRandomnessFragment : Fragment(), AppKoinProvider {

    val binding: ShootingNormalRandomnessBinding by dataBinding(LayoutIds.nordario__fragment_shooting_normal_camera_randomness)

    val viewModel: ShootingNormalRandomnessViewModel by viewModel()

    private val navArgs: ShootingNormalCameraRandomnessFragmentArgs by navArgs()

    /**
     * Injected with this fragment as a parameter; processFlowNavigator below is injected with this
     * navigator, so resolving it also resolves the navigator.
     */
    internal val navigator: Navigator by inject { parametersOf(this) }

    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    /**
     * Assigned in onCreateView; toPreviewRect, openCamera and onStop read it and throw if they run
     * before that.
     */
    internal lateinit var cameraLifecycle: CameraLifecycle

    /**
     * Both listeners take this fragment at construction, before any view exists, and call back
     * into it later.
     */
    private val surfaceTextureListener = CameraTextureListener(this)

    private val cameraSetupListener = RandomnessCameraSetupListener(this)

    /**
     * Checks if current orientation is portrait
     */
    val isPortraitMode: Boolean
        get() = when (requireActivity().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> {
                // Any orientation other than portrait or landscape, including an undefined one, is
                // treated as landscape.
                Timber.d("isPortraitMode returning false by default")
                false
            }
        }

    /**
     * Converts a rect to the corresponding [Rect] with coordinates of the camera preview.
     */
    private fun Rect.toPreviewRect() =
        with(binding.textureView) {
            // Maps layout coordinates into preview coordinates using the width of the current
            // camera preview size.
            convertCoordinateFromAndroidLayout(this@toPreviewRect, cameraLifecycle.getPreviewSize().width)
        }

    /**
     * Opens the camera.
     */
    fun openCamera(width: Int, height: Int) {
        // When the activity reports no screen size, an empty Point is passed in its place.
        cameraLifecycle.openCamera(
            width,
            height,
            requireActivity().rotation,
            requireActivity().screenSize ?: Point(),
            1
        )
    }

    private fun onImageStream(frame: CameraFrame) {
        // Chooses the region of the frame to analyse from the detection state; states other than
        // Front and Face get an empty Rect.
        val rectFromPreviewSize = when (viewModel.detectionStateData.value) {
            DetectionState.Front -> binding.checkAnimation.rect().toPreviewRect()
            DetectionState.Face -> {
                binding.facePlaceLayout.getFaceBounds(viewModel.detectedFace.value?.facePlace?.let {
                    // Targets the place after the last detected one, e.g. last detected Second
                    // gives Third; after the final enum value getOrNull returns null and the same
                    // place is kept, and with no detection yet First is used.
                    FacePlace.values().getOrNull(it.ordinal + 1) ?: FacePlace.values()[it.ordinal]
                } ?: FacePlace.First).toPreviewRect()
            }
            else -> Rect()
        }
        viewModel.onImageStream(frame, rectFromPreviewSize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reading binding here inflates the layout, so the texture view exists before
        // CameraLifecycle is given it.
        binding.setViewModel(viewModel)

        // Camera errors are reported on the UI thread; when the fragment has no activity, activity
        // is null and the error is dropped.
        cameraLifecycle = CameraLifecycle(
            cameraType = CameraType.Detection,
            textureView = binding.textureView,
            rotation = requireActivity().rotation,
            configuration = resources.configuration,
            stateErrorCallback = { _ ->
                activity?.runOnUiThread {
                    // The lambda given to showError navigates back from this screen.
                    navigator.showError(StringResources.nordario__common_popupDescription_unknownError) {
                        navigator.back()
                    }
                }
            },
            onImageStream = ::onImageStream
        ).apply {
            onCameraSetupCompleteListener = cameraSetupListener
        }
        // enables CameraLifecycle to anticipate any lifecycle changes
        // like resuming or pausing
        viewLifecycleOwner.lifecycle.addObserver(cameraLifecycle)
        // The cast throws if the navigation arguments carry a different shooting data type.
        viewModel.shootingData = navArgs.shootingData as IdDocumentShootingNormalData

        return binding.root
    }

    /**
     * A callback after the user responded to the camera permission prompt.
     * Called by the system.
     *
     * @param requestCode request code
     * @param grantResults responses for each permission
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val resultArrayStr = Arrays.toString(grantResults)
        Timber.d("requestCode=$requestCode, grantResults=$resultArrayStr, grantResults=$resultArrayStr")
        // Permission handling is delegated to the helper, which receives this fragment and the
        // codes.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onStart() {
        super.onStart()
        with(binding.textureView) {
            // An available texture will not report availability again, so the camera is started or
            // permission requested directly; otherwise the listener does it once the texture is
            // ready.
            if (isAvailable) {
                CameraPermissionHelper.startCameraOrRequestPermission(this@ShootingNormalCameraRandomnessFragment, width, height)
            } else {
                surfaceTextureListener = this@ShootingNormalCameraRandomnessFragment.surfaceTextureListener
            }
        }
    }

    override fun onStop() {
        // The camera is closed before the superclass stops the fragment.
        cameraLifecycle.closeCamera()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK()
        // The navigator observes the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(navigator)

        viewModel.detectionStateData.observe(viewLifecycleOwner) { state ->
            when (state) {
                // After the check icon and the GOOD status text finish, the state moves to Face,
                // which switches onImageStream to the face place rectangles.
                DetectionState.FrontComplete -> {
                    binding.frameImage.setImageDrawableSDK()
                    binding.checkAnimation.showCheckIcon()
                    binding.statusAnimation.showStatusText(StatusAnimationContainer.Status.GOOD) {
                        viewModel.detectionState.value = DetectionState.Face
                    }
                }
                // Cancellation shows an error whose dismissal leaves the screen.
                DetectionState.Cancelled -> {
                    navigator.showError(StringResources.nordario__common_popupDescription_noFacePhoto) {
                        navigator.back()
                    }
                }
                else -> {}
            }
        }

        // The face place pattern is fetched only when the current process has an id. Otherwise
        // markPatternResultData never emits and no marks are applied.
        viewModel.processManagementUseCase.currentProcess()?.id?.let {
            // The pattern is requested only once per view creation, here in onViewCreated.
            viewModel.fetchFacePlacePattern(it)
        }

        // A failed pattern fetch shows the error and leaves the screen.
        viewModel.markPatternResultData.observe(viewLifecycleOwner) { result ->
            result.onSuccess { pattern ->
                binding.facePlaceLayout.applyMarkPattern(pattern)
            }.onFailure { error ->
                navigator.showError(error) {
                    navigator.back()
                }
            }
        }

        viewModel.detectedFace.observe(viewLifecycleOwner) { detectedFace ->
            // fade out the guide of the captured place
            binding.facePlaceLayout.targets.getOrNull(detectedFace.facePlace.ordinal)?.let { item ->
                item.detectView.visibility = View.VISIBLE
                // Fades the guide out over one second; fillAfter keeps it transparent after the
                // animation ends.
                item.detectView.animation = AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 1000L
                    fillAfter = true
                }
                item.markView.playAnimation()
            }

            // draw the mask over the captured image
            val maskLayout = binding.maskLayout
            // The Canvas draws directly into the captured bitmap, so the bitmap must be mutable
            // and the mask becomes part of the saved image.
            val canvas = Canvas(detectedFace.bitmap)
            val maskRect = maskLayout.rect().toPreviewRect()
            // The mask view is rendered to a bitmap and scaled into its own rectangle mapped to
            // preview coordinates, so it lines up with the frame.
            canvas.drawBitmap(maskLayout.drawToBitmap(), null, maskRect, null)

            // Saving happens after the mask is drawn, so the stored file includes it.
            viewModel.saveFacePlaceImageFile(detectedFace)

            // mark the place as done and connect it to the previous ones
            val facePlaceLayout = binding.facePlaceLayout
            facePlaceLayout.targets.getOrNull(detectedFace.facePlace.ordinal)?.let { item ->
                item.frameView.visibility = View.INVISIBLE
                item.checkMarkView.visibility = View.VISIBLE
                // Centre of the face frame in its parent's coordinates, e.g. left 100, right 160,
                // top 40, bottom 80 gives (130, 60). Points are appended in capture order, so the
                // line joins places in the order they were taken.
                facePlaceLayout.lineOverlay.centerPoints.add(
                    Point(
                        item.frameView.left + (item.frameView.right - item.frameView.left) / 2,
                        item.frameView.top + (item.frameView.bottom - item.frameView.top) / 2
                    )
                )
                // Both the line overlay and its parent are invalidated so the new segment and the
                // check mark are redrawn.
                facePlaceLayout.lineOverlay.postInvalidate()
                facePlaceLayout.postInvalidate()
            }

            // Capturing the Fourth place ends the sequence; once the status text finishes, the
            // images are uploaded only if a current process exists.
            if (detectedFace.facePlace == FacePlace.Fourth) {
                binding.statusAnimation.showStatusText(StatusAnimationContainer.Status.GOOD) {
                    viewModel.processManagementUseCase.currentProcess()?.let { viewModel.uploadFacePlaceImages(it) }
                }
            }
        }

        // getContentIfNotHandled returns null for an event already consumed, so a recreated view
        // does not repeat navigation or errors.
        viewModel.uploadResultData.observe(viewLifecycleOwner) { event ->
            val content = event.getContentIfNotHandled() ?: return@observe

            content.onSuccess {
                // Setting uploading to true drives the progress indicator through the
                // uploadingData observer below.
                viewModel.uploading.postValue(true)
                // The flow runs in the fragment lifecycleScope and is cancelled when the fragment
                // is destroyed, not when its view is.
                lifecycleScope.launch {
                    (processFlowNavigator as ProcessFlowNavigatorImpl).navigateFlow(null)
                        .catch { e ->
                            viewModel.uploading.postValue(false)
                            // A flow error resets uploading, which hides the progress, then shows
                            // the error with back navigation.
                            navigator.showError(e) { navigator.back() }
                        }
                        .collect(RandomnessUploadCollector(this@ShootingNormalCameraRandomnessFragment))
                }
            }.onFailure { error ->
                navigator.showError(error) {
                    // An upload failure skips the flow and shows the error with back navigation.
                    navigator.back()
                }
            }
        }

        viewModel.uploadingData.observe(viewLifecycleOwner) { isUploading ->
            if (isUploading) {
                // The progress indicator follows the uploading value, shown while true and hidden
                // while false.
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }

        viewModel.guideText.observe(viewLifecycleOwner) { }
    }

    /**
     * Koin instances come from KoinBootstrap with this fragment as context, both the default SDK
     * one and one per AppType.
     */
    override fun getKoin() = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType) = KoinBootstrap.resolveKoin(this, type)
}
