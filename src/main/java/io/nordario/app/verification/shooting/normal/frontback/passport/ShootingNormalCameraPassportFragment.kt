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
import androidx.navigation.navArgs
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
import io.nordario.app.library.common.extension.getRotation
import io.nordario.app.library.common.extension.getScreenSize
import io.nordario.app.library.common.extension.rect
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.StringResources
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalPassportBinding
import io.nordario.app.verification.shooting.camera.view.debug.FaceOverlayGraphic
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import java.io.File

class ShootingNormalCameraPassportFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<ShootingNormalPassportBinding>(
        LayoutIds.nordario__fragment_shooting_normal_camera_passport
    )

    private lateinit var cameraLifecycle: CameraLifecycle

    private val viewModel: ShootingNormalPassportViewModel by viewModel()

    private val args: PassportFragmentArgs by navArgs()
    private val navigator: Navigator by inject { parametersOf(this) }

    private val surfaceTextureListener = PassportSurfaceListener(this)
    private val cameraSetupListener = PassportCameraSetupListener(this)

    private var surfaceTextureSizeChanged = false

    private fun onImageStream(frame: CameraFrame) {

        Timber.d("state: ${viewModel.detectionState.value}")
        // Recomputed on every frame: the frameLayout rect is mapped into texture coordinates using
        // the current preview width.
        val rotatedFaceBoundingBox = binding.textureView.convertCoordinateFromAndroidLayout(
            binding.frameLayout.rect(), cameraLifecycle.previewSize.width
        )

        viewModel.onCameraFrame(frame, rotatedFaceBoundingBox)
    }

    private fun onDebugResult(result: FacePhotoPageDetectionResult) {
        binding.captureImageView.setImageBitmap(result.mrzBitmap)
    }

    private fun onTiltResult(result: TiltFaceDetectionResult) {
        binding.overlayView.clearGraphics()

        // The overlay is always cleared, so it stays empty when no face is found.
        if (result.face != null) {
            val faceGraphic = FaceOverlayGraphic(
                binding.overlayView,
                binding.overlayView.palette,
                result.face,
                binding.overlayView.facing
            )
            binding.overlayView.add(faceGraphic)
        }
    }

    private fun updateDetectedFramePoint() {
        val previewSize = cameraLifecycle.previewSize
        val from = Rect(
            0,
            0,
            previewSize.width,
            previewSize.height
        )
        viewModel.idDocumentShootingNormalData.setDetectedFramePoint(
            binding.textureView.convertCoordinateFromAndroidLayout(
                binding.frameLayout.rect(),
                cameraLifecycle.previewSize.width
            ),
            from
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding.viewModel = viewModel

        cameraLifecycle = CameraLifecycle(
            CameraType.Detection,
            binding.textureView,
            requireActivity().getRotation(),
            resources.configuration,
            onError = {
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
        cameraLifecycle.setOnCameraSetupCompleteListener(cameraSetupListener)
        // The camera follows the fragment's lifecycle, not the view's.
        lifecycle.addObserver(cameraLifecycle)

        val shootingData = args.shootingData
        viewModel.mutableState.value = PassportFragmentState.Init
        // Throws ClassCastException if the navigation argument is any other shooting data type.
        // init() runs before initCardData(), and cardData is read only after both.
        viewModel.idDocumentShootingNormalData = shootingData as IdDocumentShootingNormalData
        viewModel.idDocumentShootingNormalData.init()
        viewModel.idDocumentShootingNormalData.initCardData()
        viewModel.currentCard.postValue(viewModel.idDocumentShootingNormalData.cardData)

        surfaceTextureSizeChanged = false

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = binding.textureView.width
        val height = binding.textureView.height

        // If the surface already exists, as when coming back after onStop, the camera is opened
        // now. Otherwise the listener waits for the surface.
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

        // Step order: L (advance card, then start recording), tilt to -30, N, tilt to 30, O (stop
        // recording, then confirm). The recording spans all steps from TiltedL to
        // DetectionFailedO.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when(state) {
                PassportFragmentState.Init -> {}
                PassportFragmentState.DetectionFailedL -> {
                    // The card only advances when a next page exists. The animation and the move
                    // to TiltedL happen either way.
                    val nextCardData = viewModel.idDocumentShootingNormalData.next(viewModel.pageIndex)
                    if (nextCardData != null) {
                        viewModel.currentCard.postValue(nextCardData)
                        viewModel.idDocumentShootingNormalData.moveNext(viewModel.pageIndex)
                    }
                    showCompleteAnimation(onComplete = {
                        viewModel.updateState(PassportFragmentState.TiltedL)
                        startRecording()
                    })
                }
                PassportFragmentState.TiltedL -> {
                    rotateFrame()
                }
                PassportFragmentState.DetectionFailedN -> {
                    showCompleteAnimation(onComplete = {
                        viewModel.updateState(PassportFragmentState.TiltedN)
                    })
                }
                PassportFragmentState.TiltedN -> {
                    rotateFrame()
                }
                PassportFragmentState.DetectionFailedO -> {
                    stopRecording { file ->
                        viewModel.idDocumentShootingNormalData.setVideoFile(file)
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

        viewModel.detectedImages.observe(viewLifecycleOwner) { placeHolder ->
            if (placeHolder is PassportPhotoState) {
                binding.leftImageView.setImageBitmap(placeHolder.bitmap)
            }
        }

        viewModel.fallBackEvents.observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            event.content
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
                }, onDismiss = {
                    viewModel.fallbackJob = null
                })
        }
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onPause() {
        val currentFragments = parentFragmentManager.fragments
        // Leaving the screen mid-flow backs out of shooting, but only when this fragment is first
        // in the parent manager and video permission is held. DetectionFailedO is excluded because
        // recording is stopping and the confirm screen is about to open.
        if (currentFragments.firstOrNull() == this) {
            if (viewModel.state.value !is PassportFragmentState.DetectionFailedO) {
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
        // The camera is closed on every stop and reopened in onStart.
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
        handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * Opens a camera, and attempts to establish preview mode at the specified width and height.
     *
     * @param width  the width of textureView
     * @param height the height of textureView
     */
    fun openCamera(width: Int, height: Int) {
        Timber.d("openCamera $width, $height")
        cameraLifecycle.openCamera(
            width = width,
            height = height,
            rotation = requireActivity().getRotation(),
            displaySize = requireActivity().getScreenSize() ?: Point(),
            imageNumberPerSec = 1
        )
    }

    /**
     * 動画撮影開始
     */
    private fun startRecording() {
        // whenCreated suspends until the view lifecycle is at least CREATED. Recording starts only
        // if the camera is recordable, not already recording, and surfaceTextureSizeChanged is
        // true. onCreateView resets that flag to false.
        viewLifecycleOwner.lifecycleScope.launch {
            whenCreated {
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
        // runBlocking holds the calling thread until the recorder has stopped. If nothing is
        // recording, or stopping throws RecordingException, completion is never called, so no
        // video file is stored and no confirm screen is shown.
        runBlocking {
            if (!cameraLifecycle.isRecording()) {
                return@runBlocking
            }

            try {
                val file = cameraLifecycle.stopRecording()
                Timber.d("録画成功 file=${file.absolutePath}")
                completion?.invoke(file)
            } catch (e: RecordingException) {
                Timber.d("録画失敗")
            }
        }
    }

    /**
     * Shows the success feedback for the step just finished. For DetectionFailedN and
     * DetectionFailedO the start and end angles are equal, so the guide image is not animated but
     * held at -30 or 30 degrees by fillAfter, the same angle the frame reached after TiltedL or
     * TiltedN. For DetectionFailedL the guide stays upright.
     */
    private fun showCompleteAnimation(
        onComplete: (() -> Unit)? = null
    ) {
        binding.guideImageView.visibility = View.VISIBLE

        val degrees = when (viewModel.state.value) {
            PassportFragmentState.DetectionFailedN -> Pair(-30f, -30f)
            PassportFragmentState.DetectionFailedO -> Pair(30f, 30f)
            else -> null
        }
        if (degrees != null) {
            val animation: Animation = RotateAnimation(
                degrees.first, degrees.second,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.fillAfter = true
            binding.guideImageView.startAnimation(animation)
        }

        // フレームバイブをならす
        binding.frameLayout.triggerHaptic()

        binding.bottomLayout.isInvisible = true


        binding.messageAreaGoodAnimationContainer.showStatusText(StatusAnimationContainer.Status.GOOD) {
            // The bottom area stays hidden after DetectionFailedO, since the confirm screen
            // follows.
            if (viewModel.state.value != PassportFragmentState.DetectionFailedO) {
                binding.bottomLayout.isVisible = true
            }
        }
        binding.frameLayoutCheckAnimationContainer.showCheckIcon(
            onComplete = {
                // 要素を初期化
                binding.guideImageView.clearAnimation()
                binding.guideImageView.visibility = View.INVISIBLE

                onComplete?.invoke()
            })
    }

    /**
     * The rotation lasts 1000 ms, and fillAfter keeps the frame at its end angle. TiltedL turns 0
     * to -30. TiltedN sweeps 60 degrees, from -30 to 30.
     */
    private fun rotateFrame() {
        val degrees = when (viewModel.state.value) {
            PassportFragmentState.TiltedL -> Pair(0f, -30f)
            PassportFragmentState.TiltedN -> Pair(-30f, 30f)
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
            binding.frameLayout.startAnimation(animation)
        }
    }

    private fun isPortraitMode(): Boolean {
        return when (requireActivity().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> {
                Timber.d("isPortraitMode returning false by default")
                false
            }
        }
    }

    override fun getKoin(): Koin {
        return KoinBootstrap.getSdkKoin(this)
    }

    override fun koinFor(type: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, type)
    }
}
