/*
 * Runs a passport capture screen in which camera frames go to the view model, and the view model
 * reports progress through a state LiveData that this fragment turns into card changes, guide and
 * frame rotations and video recording. onCreateView rebuilds the CameraLifecycle and loads the
 * view model with the shooting data from the navigation arguments. onStart passes the texture size
 * to the permission helper, either at once or later through the surface listener. The state
 * observer starts recording after the face page and stops it after the right tilt, then sends the
 * data with its video file to the confirm screen, while onStop closes the camera.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.camera.RecorderType
import io.nordario.app.camera.videorecorder.RecordingException
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.choiceShooting
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.domain.extension.toCameraMetadata
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.extension.rect
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.shooting.normal.frontback.passport.CameraPermissionHelper.handlePermissionResult
import io.nordario.app.verification.shooting.normal.frontback.passport.CameraPermissionHelper.requestCameraPermission
import io.nordario.app.verification.databinding.ShootingNormalPassportBinding
import io.nordario.app.verification.shooting.camera.view.debug.FaceOverlayGraphic
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import java.io.File

class ShootingNormalCameraPassportFragment : Fragment(), AppKoinProvider {

    /**
     * Every view access below goes through this binding, and onCreateView returns its root as the
     * fragment's view.
     */
    val binding by dataBinding<ShootingNormalPassportBinding>(
        LayoutIds.nordario__fragment_shooting_normal_camera_passport
    )

    /**
     * Replaced on each onCreateView, so touching it before the first onCreateView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cameraLifecycle: CameraLifecycle

    private val viewModel: ShootingNormalPassportViewModel by viewModel()

    /**
     * shootingData is cast to IdDocumentShootingNormalData in onCreateView, so arguments carrying
     * another type fail with ClassCastException there.
     */
    private val args: PassportFragmentArgs2 by navArgs()
    /**
     * Resolved with this fragment as its parameter, and registered as a lifecycle observer in
     * onViewCreated.
     */
    internal val navigator: Navigator by inject { parametersOf(this) }

    /**
     * Both listeners hold this fragment, so they can reach the internal camera lifecycle and the
     * public methods such as openCamera.
     */
    private val surfaceTextureListener = PassportSurfaceListener(this)
    private val cameraSetupListener = PassportCameraSetupListener(this)

    /**
     * Reset to false on every onCreateView, and startRecording does nothing while it stays false.
     */
    internal var surfaceTextureSizeChanged = false

    /**
     * Runs for each preview frame. The frame image view's on-screen rect is mapped into preview
     * coordinates using the preview width, and the view model receives it with the frame for
     * detection.
     */
    private fun onImageStream(frame: CameraFrame) {

        Timber.d("state: ${viewModel.state.value}")
        val rotatedFaceBoundingBox = binding.textureView.convertCoordinateFromAndroidLayout(
            binding.frameImageView.rect(), cameraLifecycle.getPreviewSize().width
        )

        viewModel.onCameraFrame(frame, rotatedFaceBoundingBox)
    }

    /**
     * Shows the MRZ bitmap carried by a detection result in the capture image view.
     */
    private fun onDebugResult(result: FacePhotoPageDetectionResult) {
        binding.captureImageView.setImageBitmap(result.mrzBitmap)
    }

    /**
     * The overlay is cleared on every result, so at most one face graphic is drawn, and a result
     * without a face leaves the overlay empty.
     */
    private fun onTiltResult(result: TiltFaceDetectionResult) {
        binding.overlayView.clearGraphics()

        if (result.face != null) {
            val faceGraphic = FaceOverlayGraphic(
                binding.overlayView,
                binding.overlayView.palette,
                result.face,
                binding.overlayView.facing
            )
            binding.overlayView.addGraphic(faceGraphic)
        }
    }

    /**
     * Gives the shooting data two rects: the full preview as the source, and the guide frame
     * mapped into preview coordinates as the detected area.
     */
    fun updateDetectedFramePoint() {
        val previewSize = cameraLifecycle.getPreviewSize()
        val from = Rect(
            0,
            0,
            previewSize.width,
            previewSize.height
        )
        viewModel.idDocumentShootingNormalData.setDetectedFramePoint(
            binding.textureView.convertCoordinateFromAndroidLayout(
                binding.frameImageView.rect(),
                cameraLifecycle.getPreviewSize().width
            ),
            from
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view model is bound before anything else, so the layout's bindings can read it as
        // soon as the root is shown.
        binding.setViewModel(viewModel)

        // onCreateView can run again for the same fragment, so the old camera observer is removed
        // here to keep two cameras from tracking one lifecycle.
        if (::cameraLifecycle.isInitialized) lifecycle.removeObserver(cameraLifecycle)
        // On an unknown camera error the dialog is posted to the UI thread, and nothing is shown
        // if the fragment is no longer attached; dismissing it does nothing.
        cameraLifecycle = CameraLifecycle(
            CameraType.Detection,
            binding.textureView,
            requireActivity().rotation,
            resources.configuration,
            stateErrorCallback = {
                activity?.runOnUiThread {
                    navigator.showError(
                        StringResources.nordario__common_popupDescription_unknownError
                    ) {
                        // do nothing
                    }
                }
            },
            onImageStream = ::onImageStream,
            recorderType = RecorderType.Video
        )
        // The setup listener is set before addObserver, because adding an observer replays
        // lifecycle events up to the current state.
        cameraLifecycle.onCameraSetupCompleteListener = cameraSetupListener
        lifecycle.addObserver(cameraLifecycle)

        val shootingData = args.shootingData
        // Assigned directly rather than posted, so the first state is already set when the
        // observers in onViewCreated attach.
        viewModel.stateLiveData.value = PassportFacePhotoPageDetecting
        viewModel.idDocumentShootingNormalData = shootingData as IdDocumentShootingNormalData
        // init runs before initCardData, and the first card is then posted so that the UI shows
        // it.
        viewModel.idDocumentShootingNormalData.init()
        viewModel.idDocumentShootingNormalData.initCardData()
        viewModel.currentCard.postValue(viewModel.idDocumentShootingNormalData.cardData)

        // The flag is reset here rather than in onStart, so a stop and start within the same view
        // keeps a size change that was already seen.
        surfaceTextureSizeChanged = false

        return binding.root
    }

    /**
     * When the texture is already available, as after returning from the background, permission is
     * requested at once; otherwise the listener waits for the surface.
     */
    override fun onStart() {
        super.onStart()
        val width = binding.textureView.width
        val height = binding.textureView.height

        if (binding.textureView.isAvailable) {
            requestCameraPermission(this, width, height)
        } else {
            binding.textureView.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(navigator)
        changeUIColorsIfSDK()

        // Step order: face page detected (advance card, then start recording), tilt to -30, left
        // tilt detected, tilt to 30, right tilt detected (stop recording, then confirm). The
        // recording spans all steps from PassportLeftTiltDetecting to PassportRightTiltDetected.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when(state) {
                // The starting state needs no UI action, because detection runs from
                // onImageStream.
                PassportFacePhotoPageDetecting -> {}
                PassportFacePhotoPageDetected -> {
                    // The card only advances when a next page exists. The animation and the move
                    // to PassportLeftTiltDetecting happen either way.
                    val nextCardData = viewModel.idDocumentShootingNormalData.next(viewModel.processManagementUseCase)
                    if (nextCardData != null) {
                        viewModel.currentCard.postValue(nextCardData)
                        viewModel.idDocumentShootingNormalData.moveNext(viewModel.processManagementUseCase)
                    }
                    // Recording starts only once the check animation ends, so the left tilt step
                    // and the video begin together.
                    showCompleteAnimation(onComplete = {
                        viewModel.setState(PassportLeftTiltDetecting)
                        startRecording()
                    })
                }
                PassportLeftTiltDetecting -> {
                    rotateFrame()
                }
                PassportLeftTiltDetected -> {
                    showCompleteAnimation(onComplete = {
                        viewModel.setState(PassportRightTiltDetecting)
                    })
                }
                PassportRightTiltDetecting -> {
                    rotateFrame()
                }
                PassportRightTiltDetected -> {
                    // The confirm screen opens only after the video file is stored in the shooting
                    // data.
                    stopRecording { file ->
                        viewModel.idDocumentShootingNormalData.videoFile = file
                        showCompleteAnimation(
                            onComplete = {
                                navigator.showShootingNormalCameraConfirm(
                                    viewModel.idDocumentShootingNormalData
                                )
                            })
                    }
                }
                else -> {}
            }
        }

        // Only PassportPhotoState placeholders put a bitmap in the left image view, and other
        // values are ignored.
        viewModel.detectedImages.observe(viewLifecycleOwner) { placeHolder ->
            if (placeHolder is PassportPhotoState) {
                binding.leftImageView.setImageBitmap(placeHolder.bitmap)
            }
        }

        // getContentIfNotHandled returns null for an event already consumed, so a re-delivered
        // event after the view is recreated does not show the dialog twice.
        viewModel.fallBackEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // Confirming opens the tutorial for the same process and document type in fallback
            // mode, and cancelling clears fallbackJob.
            navigator.showConfirmSwitchToShootingFallback(
                onConfirm = {
                    navigator.showShootingTutorial(
                        choiceShooting(
                            viewModel.idDocumentShootingNormalData.processType,
                            viewModel.idDocumentShootingNormalData.idDocumentType,
                            ShootingMode.Fallback
                        ),
                        null
                    )
                }, onCancel = {
                    viewModel.fallbackJob = null
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning from a dialog or from the background records the
        // screen again.
        Analyzer.setCurrentScreen(this)
    }

    override fun onPause() {
        val currentFragments = parentFragmentManager.fragments
        // Leaving the screen mid-flow backs out of shooting, but only when this fragment is first
        // in the parent manager and video permission is held. PassportRightTiltDetected is excluded
        // because recording is stopping and the confirm screen is about to open.
        if (currentFragments.firstOrNull() == this) {
            if (viewModel.state.value != PassportRightTiltDetected) {
                if (cameraLifecycle.hasVideoPermission()) {
                    navigator.hideAllDialogs()
                    Timber.d("camera_process_stopped")
                    navigator.back()
                }
            }
        }
        super.onPause()
    }

    override fun onStop() {
        // Closed in onStop to pair with onStart, which opens the camera again when the screen
        // returns.
        cameraLifecycle.closeCamera()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=${requestCode}, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")
        // The permission helper decides whether to open the camera or react to a denial.
        handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * Opens a camera, and attempts to establish preview mode at the specified width and height.
     *
     * @param width  the width of textureView
     * @param height the height of textureView
     */
    fun openCamera(width: Int, height: Int) {
        // A missing screen size is passed as a zero Point, and the lens facing comes from the
        // shooting data.
        Timber.d("openCamera $width, $height")
        cameraLifecycle.openCamera(
            width = width,
            height = height,
            rotation = requireActivity().rotation,
            displaySize = requireActivity().screenSize ?: Point(),
            lensFacing = viewModel.idDocumentShootingNormalData.cameraLensFacing.toCameraMetadata()
        )
    }

    /**
     * 動画撮影開始
     */
    private fun startRecording() {
        // Runs in the view's scope and is cancelled with the view, while whenCreated holds the
        // block until the lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            whenCreated {
                // A null isRecordable counts as not recordable. If any guard returns, nothing
                // retries here, and stopRecording later finds no recording.
                val isRecordable = cameraLifecycle.isRecordable.value ?: false
                Timber.d("cameraLifecycle.isRecordable.observe($isRecordable), isRecording=${cameraLifecycle.isRecording()}, isSurfaceTextureSizeChanged=${surfaceTextureSizeChanged}")
                if (!isRecordable) return@whenCreated
                if (cameraLifecycle.isRecording()) return@whenCreated
                if (!surfaceTextureSizeChanged) return@whenCreated

                cameraLifecycle.startRecording()
            }
        }
    }

    /**
     * 動画撮影終了
     */
    private fun stopRecording(completion: ((videoFile: File) -> Unit)?) {
        // The recorder is stopped in the view's coroutine scope without holding the calling
        // thread. If nothing is recording, completion is never called, so no video file is stored
        // and no confirm screen is shown. If stopping fails (RecordingException, or no file handed
        // back), an error is shown and the screen backs out.
        viewLifecycleOwner.lifecycleScope.launch {
            // No error is shown on this path, so the flow simply stays at
            // PassportRightTiltDetected.
            if (!cameraLifecycle.isRecording()) {
                return@launch
            }

            try {
                val file = cameraLifecycle.stopRecording() ?: throw RecordingException()
                Timber.d("録画成功 file=${file.absolutePath}")
                // With a null completion the file is dropped silently, although the recording is
                // still stopped.
                completion?.invoke(file)
            } catch (e: RecordingException) {
                Timber.d("録画失敗")
                navigator.showError(
                    StringResources.nordario__common_popupDescription_unknownError
                ) {
                    navigator.back()
                }
            }
        }
    }

    /**
     * Shows the success feedback for the step just finished. For PassportLeftTiltDetected and
     * PassportRightTiltDetected the start and end angles are equal, so the guide image is not
     * animated but held at -30 or 30 degrees by fillAfter, the same angle the frame reached after
     * PassportLeftTiltDetecting or PassportRightTiltDetecting. For PassportFacePhotoPageDetected
     * the guide stays upright.
     */
    private fun showCompleteAnimation(
        onComplete: (() -> Unit)? = null
    ) {
        // Made visible for the feedback, and hidden again in the check icon callback below.
        binding.guideImageView.visibility = View.VISIBLE

        // For example, PassportLeftTiltDetected gives (-30, -30), which holds the guide tilted
        // left, while PassportFacePhotoPageDetected gives null and starts no animation.
        val degrees = when (viewModel.state.value) {
            PassportLeftTiltDetected -> Pair(-30f, -30f)
            PassportRightTiltDetected -> Pair(30f, 30f)
            else -> null
        }
        if (degrees != null) {
            val animation: Animation = RotateAnimation(
                degrees.first, degrees.second,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Without fillAfter a zero-length rotation would snap back to upright at once.
            animation.fillAfter = true
            binding.guideImageView.startAnimation(animation)
        }

        // フレームバイブをならす
        binding.frameImageView.triggerHaptic()

        // isInvisible hides the bottom area but keeps its layout space, so the other views do not
        // shift during feedback.
        binding.bottomLayout.isInvisible = true


        // The status text and the check icon run side by side, and onComplete depends only on the
        // check icon finishing.
        binding.statusAnimationContainer.showStatusText(StatusAnimationContainer.Status.GOOD) {
            // The bottom area stays hidden after PassportRightTiltDetected, since the confirm screen
            // follows.
            if (viewModel.state.value != PassportRightTiltDetected) {
                binding.bottomLayout.isVisible = true
            }
        }
        // Clearing the animation drops the held fillAfter angle, so the next feedback begins from
        // an upright guide.
        binding.checkAnimationContainer.showCheckIcon(
            function = {
                // 要素を初期化
                binding.guideImageView.clearAnimation()
                binding.guideImageView.visibility = View.INVISIBLE

                onComplete?.invoke()
            })
    }

    /**
     * The rotation lasts 1000 ms, and fillAfter keeps the frame at its end angle.
     * PassportLeftTiltDetecting turns 0 to -30. PassportRightTiltDetecting sweeps 60 degrees, from
     * -30 to 30.
     */
    private fun rotateFrame() {
        // The right tilt starts at -30 because fillAfter left the frame at the end angle of the
        // left tilt rotation.
        val degrees = when (viewModel.state.value) {
            PassportLeftTiltDetecting -> Pair(0f, -30f)
            PassportRightTiltDetecting -> Pair(-30f, 30f)
            else -> null
        }
        if (degrees != null) {
            val animation: Animation = RotateAnimation(
                degrees.first, degrees.second,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 1000L
            animation.fillAfter = true
            // The rotation runs on the frame view, while onImageStream keeps reading the frame
            // view's rect for detection during and after the turn.
            binding.frameImageView.startAnimation(animation)
        }
    }

    /**
     * Any orientation other than portrait or landscape, such as undefined, is logged and counted
     * as not portrait.
     */
    fun isPortraitMode(): Boolean {
        return when (requireActivity().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> {
                Timber.d("isPortraitMode returning false by default")
                false
            }
        }
    }

    /**
     * Dependencies for this fragment come from the SDK container that KoinBootstrap returns for
     * it.
     */
    override fun getKoin(): Koin {
        return KoinBootstrap.getSdkKoin(this)
    }

    /**
     * Gives the container that KoinBootstrap resolves for the given app type and this fragment.
     */
    override fun koinFor(type: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, type)
    }
}
