/*
 * Runs a guided selfie capture: camera frames go to the view model's face detection, and the
 * fragment redraws its prompts and frame for each recording state the view model emits. Each
 * waiting state shows a step-numbered guide. Each matching "_COMPLETE" state plays a check
 * animation whose callback posts the next queued state, or COMPLETE once the queue is empty.
 * COMPLETE runs the view model's completion flow and then the verification navigation flow. The
 * camera lifecycle is built in onViewCreated, opened from onStart either at once or through the
 * texture listener, and closed in onStop, so that creation has to come first.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.camera.RecorderType
import io.nordario.app.domain.extension.toCameraMetadata
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.SelfieFrameIds
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBinding
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShootingNormalCameraSelfieSmilingFragment : Fragment(), AppKoinProvider {

    /**
     * Resolved through Koin's viewModel delegate with this fragment as owner, so the same instance
     * survives view recreation and keeps its pending state queue.
     */
    private val viewModel by viewModel<ShootingNormalSelfieSmilingViewModel>()

    private val binding by dataBinding<ShootingNormalSelfieSmilingBinding>(LayoutIds.nordario__fragment_shooting_normal_camera_selfie_smiling)

    /**
     * Koin's inject is lazy, and the fragment itself is passed as the injection parameter.
     */
    internal val navigator by inject<Navigator> { parametersOf(this) }

    /**
     * Built with the navigator as its parameter, so the first access here also resolves the
     * navigator.
     */
    private val processFlowNavigator by inject<VerificationCallback> { parametersOf(navigator) }

    /**
     * Supplies the card data handed to the view model's initialize call at the end of
     * onViewCreated.
     */
    private val navArgs by navArgs<ShootingNormalCameraSelfieSmilingFragmentArgs>()

    init {
        Dispatchers.Default
    }

    /**
     * Null until onViewCreated runs and replaced on each view creation, so every camera call goes
     * through a safe call and does nothing before then.
     */
    internal var cameraLifecycle: CameraLifecycle? = null

    /**
     * Current step of the guide, derived from how many states of the random sequence remain.
     */
    val guideMessageState: GuideMessageState
        get() {
            // A state is polled from the queue before it is posted, so the count of states already
            // taken is the step. For example, with a required count of 3 and 2 states still
            // queued, step is 3 - 2 = 1, which gives Step1.
            val step = viewModel.requiredRandomCount() - viewModel.pendingStates.size
            // Any step outside 1 to 3, such as 0 or a negative value, shows no step title.
            return when (step) {
                1 -> GuideMessageState.Step1
                2 -> GuideMessageState.Step2
                3 -> GuideMessageState.Step3
                else -> GuideMessageState.None
            }
        }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        with(binding.textureView) {
            // When the screen is turned off and turned back on, the SurfaceTexture is already
            // available, and "onSurfaceTextureAvailable" will not be called. In that case, we can open
            // a camera and start detect.
            if (isAvailable) {
                checkCameraPermission(width, height)
            } else {
                // textureListener is declared at the bottom of the class, but property
                // initializers run during construction, so it is set by the time onStart runs.
                surfaceTextureListener = textureListener
            }
        }
    }

    override fun onStop() {
        // Closed on every stop. The next onStart reopens it either directly or through the texture
        // listener.
        cameraLifecycle?.closeCamera()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=$requestCode, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")
        onPermissionResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK()
        // The navigator observes the fragment's lifecycle rather than the view's lifecycle.
        lifecycle.addObserver(navigator)

        // Needed by showCompletedAnimation, which reads the view model back from the binding to
        // advance the state. Without it, that callback would do nothing.
        binding.viewModel = viewModel

        // initialize camera
        cameraLifecycle?.let { lifecycle.removeObserver(it) }
        // Removing the old observer first keeps two camera lifecycles from following the fragment
        // after the view is recreated. Camera errors go to showUnknownError and every frame goes
        // to onImageStream. Rotation and configuration are captured once, here.
        cameraLifecycle = CameraLifecycle(
            cameraType = CameraType.Detection,
            textureView = binding.textureView,
            rotation = requireActivity().rotation,
            configuration = resources.configuration,
            stateErrorCallback = ::showUnknownError,
            onImageStream = ::onImageStream,
            recorderType = RecorderType.None,
        ).also {
            lifecycle.addObserver(it)
        }

        // States without the _COMPLETE suffix wait for the user and show guide text. The _COMPLETE
        // states hide the guide and play the check animation, whose callback moves the state on.
        viewModel.recordingState.observe(viewLifecycleOwner) { recordingState ->
            when (recordingState) {
                // The first face check uses Layout1 and no step title. Step titles begin with the
                // queued directions.
                SelfieRecordingState.DETECTING_FACE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout1,
                        messageState = MessageState.Face,
                        imageAreaState = ImageAreaState.Rect,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                }
                SelfieRecordingState.DETECTING_FACE_COMPLETE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout1,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.OK,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    // Must come after updateScreen, because updateScreen makes the common message
                    // layout visible again for Layout1 and this call then hides it.
                    binding.showCompletedAnimation()
                }
                SelfieRecordingState.DETECTING_FACE_TILT_LEFT -> {
                    // guideMessageState is read when this state arrives, after the poll, so it
                    // counts this direction as already taken.
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout2,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.TiltLeft,
                        guideMessageState = guideMessageState,
                        guideMessage = GuideMessage.TiltLeft,
                        faceDirection = FaceDirectionPattern.FaceDirection.LEFT,
                    )
                }
                // With the image area set, fullMask stays off. Because faceDirection is left null,
                // the mirroring set for the waiting state is undone.
                SelfieRecordingState.DETECTING_FACE_TILT_LEFT_COMPLETE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.None,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.OKTiltLeft,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    binding.showCompletedAnimation()
                }
                SelfieRecordingState.DETECTING_FACE_TILT_RIGHT -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout2,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.TiltRight,
                        guideMessageState = guideMessageState,
                        guideMessage = GuideMessage.TiltRight,
                        faceDirection = FaceDirectionPattern.FaceDirection.RIGHT,
                    )
                }
                SelfieRecordingState.DETECTING_FACE_TILT_RIGHT_COMPLETE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.None,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.OKTiltRight,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    binding.showCompletedAnimation()
                }
                // The front direction reuses the plain rectangle frame and the same face
                // instruction text as the first face check.
                SelfieRecordingState.DETECTING_FACE_TILT_FRONT -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout2,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.Rect,
                        guideMessageState = guideMessageState,
                        guideMessage = GuideMessage.TiltFront,
                        faceDirection = FaceDirectionPattern.FaceDirection.FRONT,
                    )
                }
                SelfieRecordingState.DETECTING_FACE_TILT_FRONT_COMPLETE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.None,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.OK,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    binding.showCompletedAnimation()
                }
                SelfieRecordingState.DETECTING_FACE_SMILING -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.Layout2,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.Smiling,
                        guideMessageState = guideMessageState,
                        guideMessage = GuideMessage.Smiling,
                        faceDirection = FaceDirectionPattern.FaceDirection.JOY,
                    )
                }
                SelfieRecordingState.DETECTING_FACE_SMILING_COMPLETE -> {
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.None,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.OKSmiling,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    binding.showCompletedAnimation()
                }

                SelfieRecordingState.COMPLETE -> {
                    // All five arguments are None, so the mask covers the whole view, and both
                    // frame images are cleared.
                    binding.updateScreen(
                        messageAreaState = MessageAreaState.None,
                        messageState = MessageState.None,
                        imageAreaState = ImageAreaState.None,
                        guideMessageState = GuideMessageState.None,
                        guideMessage = GuideMessage.None,
                    )
                    // Set directly on the main thread, so the loading observer shows progress
                    // before the flow starts.
                    viewModel._loading.value = true
                    // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled
                    // only when the fragment is destroyed.
                    lifecycleScope.launch {
                        viewModel.completeFlow()
                            .flatMapLatest {
                                processFlowNavigator.navigateFlow(null)
                            }
                            .catch { e ->
                                Timber.e(e)
                                viewModel._loading.postValue(false)
                                // Dismissing this error dialog navigates back.
                                navigator.showError(e) { navigator.back() }
                            }
                            .collect(CompleteFlowCollector(this@ShootingNormalCameraSelfieSmilingFragment))
                    }
                }
                else -> {}
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { exception ->
            // エラーモーダルの背後でカメラが操作できないようにする
            viewModel.processing.set(true)
            // Dismissing the dialog navigates back, leaving the processing flag set.
            navigator.showError(e = exception) {
                navigator.back()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The loading flag is set both by the COMPLETE branch and by its error path.
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }

        // initialize
        viewModel.initialize(navArgs.cardData, SelfieRecordingState.DETECTING_FACE)
    }

    /**
     * Does nothing while cameraLifecycle is null. If the screen size is unavailable, a zero-sized
     * Point is passed as the display size.
     */
    fun openCamera(width: Int, height: Int) {
        Timber.d("openCamera $width, $height")

        cameraLifecycle?.openCamera(
            width = width,
            height = height,
            rotation = requireActivity().rotation,
            displaySize = requireActivity().screenSize ?: Point(),
            lensFacing = viewModel.lensFacing.toCameraMetadata()
        )
    }

    /**
     * Called by the camera lifecycle for each frame. The detection rect is computed from the
     * check-animation container and the preview width, which falls back to 0 when no preview size
     * is known yet.
     */
    private fun onImageStream(frame: CameraFrame) {
        val idFrameRect = binding.textureView.calculateIdFrameRect(
            binding.frameLayoutCheckAnimationContainer,
            cameraLifecycle?.getPreviewSize()?.width ?: 0
        )
        viewModel.detectFace(frame, idFrameRect)
    }

    /**
     * The mask covers the whole view only when all five states are None; faceDirection does not
     * affect it. In this fragment only the COMPLETE state passes all None.
     */
    fun ShootingNormalSelfieSmilingBinding.updateScreen(
        messageAreaState: MessageAreaState,
        messageState: MessageState,
        imageAreaState: ImageAreaState,
        guideMessageState: GuideMessageState,
        guideMessage: GuideMessage,
        faceDirection: FaceDirectionPattern.FaceDirection? = null,
    ) {
        maskLayout.fullMask =
            messageAreaState == MessageAreaState.None &&
                    messageState == MessageState.None &&
                    imageAreaState == ImageAreaState.None &&
                    guideMessageState == GuideMessageState.None &&
                    guideMessage == GuideMessage.None

        // For None, INVISIBLE is used instead of GONE, so hidden layouts still keep their space.
        val (visibleLayout1, visibleLayout2, visibleCommonLayout) = when (messageAreaState) {
            MessageAreaState.Layout1 -> Triple(View.VISIBLE, View.GONE, View.VISIBLE)
            MessageAreaState.Layout2 -> Triple(View.GONE, View.VISIBLE, View.VISIBLE)
            MessageAreaState.None -> Triple(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
        }

        guideCLayout1.visibility = visibleLayout1
        guideCLayout2.visibility = visibleLayout2
        messageGuideLayout.visibility = visibleCommonLayout

        with(guideMessageText) {
            text = when (messageState) {
                MessageState.Face -> getString(StringResources.nordario__selfieCapture_instruction_face)
                MessageState.None -> {
                    ""
                }
            }
        }

        // All three direction-complete states share the face frame. TiltLeft, TiltRight and None
        // fall to null, which clears the drawable.
        val frameCommonResId = when (imageAreaState) {
            ImageAreaState.Rect -> DrawableResourceIds.frame_normal_selfie
            ImageAreaState.OK -> DrawableResourceIds.frame_normal_selfie_ok
            ImageAreaState.OKTiltLeft,
            ImageAreaState.OKTiltRight,
            ImageAreaState.OKSmiling,
            -> DrawableResourceIds.frame_normal_selfie_face
            ImageAreaState.Face -> DrawableResourceIds.frame_normal_selfie_face
            ImageAreaState.Smiling -> DrawableResourceIds.frame_normal_selfie_smile
            else -> null
        }

        if (frameCommonResId != null) {
            frameLayout.setImageResource(frameCommonResId)
        } else {
            frameLayout.setImageDrawable(null)
        }

        // Only the two tilt states get the overlay frame, and both use the right-facing image.
        val frameImageResId = when (imageAreaState) {
            ImageAreaState.TiltLeft,
            ImageAreaState.TiltRight,
            -> SelfieFrameIds.nordario__frame_selfie_face_right
            else -> null
        }

        frameLayout.setFrameImage(frameImageResId)

        // the right-facing frame is mirrored for the left direction
        frameLayout.rotationY = if (faceDirection == FaceDirectionPattern.FaceDirection.LEFT) 180f else 0f

        with(guideMessageTitle) {
            // The total passed to the format string is always 3, whatever the required random
            // count is. For example, Step2 formats with arguments 2 and 3.
            text = when (guideMessageState) {
                GuideMessageState.Step1 -> getString(
                    StringResources.nordario__selfieCapture_instruction_step_android,
                    1,
                    3
                )
                GuideMessageState.Step2 -> getString(
                    StringResources.nordario__selfieCapture_instruction_step_android,
                    2,
                    3
                )
                GuideMessageState.Step3 -> getString(
                    StringResources.nordario__selfieCapture_instruction_step_android,
                    3,
                    3
                )
                GuideMessageState.None -> ""
            }
        }

        with(guideMessageText1) {
            text = when (guideMessage) {
                // Left and right share one tilt instruction; the direction is shown only by the
                // mirrored frame image.
                GuideMessage.TiltLeft, GuideMessage.TiltRight -> {
                    getString(StringResources.nordario__androidSelfieCapture_instruction_tilt)
                }
                GuideMessage.TiltFront -> getString(StringResources.nordario__selfieCapture_instruction_face)
                GuideMessage.Smiling -> getString(StringResources.nordario__androidSelfieCapture_instruction_smile)
                GuideMessage.None -> ""
            }
        }
    }

    /**
     * Called once per _COMPLETE state. The state change it posts is what drives the observer to
     * the next screen.
     */
    private fun ShootingNormalSelfieSmilingBinding.showCompletedAnimation() {
        // An empty frame list ends the running frame loop.
        frameLayout.setFrameImage(null)
        messageGuideLayout.visibility = View.INVISIBLE
        frameLayoutCheckAnimationContainer.showCheckIcon(StatusAnimationContainer.Status.GOOD)
        messageAreaGoodAnimationContainer.showStatusText(StatusAnimationContainer.Status.GOOD) {
            // move on to the next queued state, or finish when none is left
            this@showCompletedAnimation.viewModel?.let { viewModel ->
                viewModel._recordingState.postValue(
                    if (viewModel.requiredRandomCount() > 0 && viewModel.pendingStates.isNotEmpty()) {
                        // postValue delivers on the main thread later, so the new state reaches
                        // the observer after this callback returns.
                        viewModel.pendingStates.poll()
                    } else {
                        SelfieRecordingState.COMPLETE
                    }
                )
            }
        }
    }

    fun showUnknownError(e: Exception?) {
        // Hopped onto the UI thread through the activity. Nothing is shown if the fragment is
        // already detached and activity is null.
        activity?.runOnUiThread {
            // The dismiss action is empty, so unlike the view model's errors, this dialog leaves
            // the user on this screen.
            navigator.showError(StringResources.nordario__common_popupDescription_unknownError) {}
        }
    }

    /**
     * The Koin container for this fragment comes from KoinBootstrap rather than from the global
     * one.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Resolves a container for the given AppType through KoinBootstrap.
     */
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    /**
     * Face fills the main guide text with the face instruction; None clears it.
     */
    enum class MessageState {
        Face, None
    }

    /**
     * Picks the base frame drawable in updateScreen. TiltLeft and TiltRight also add the overlay
     * frame image, and None clears the base frame.
     */
    enum class ImageAreaState {
        Rect, // 矩形
        OK, // bone + OK
        OKTiltLeft,
        OKTiltRight,
        OKSmiling,
        Face, // bone
        TiltLeft, // 左に顔を傾ける
        TiltRight, // 右に顔を傾ける
        Smiling, // 笑顔
        None,
    }

    /**
     * Layout1 and Layout2 show one guide layout and remove the other. None hides all three
     * layouts.
     */
    enum class MessageAreaState {
        Layout1, Layout2, None
    }

    /**
     * Step1 to Step3 are formatted as a step out of 3 in the guide title. None leaves the title
     * empty.
     */
    enum class GuideMessageState {
        Step1, Step2, Step3, None
    }

    /**
     * Chooses the second guide line. TiltLeft and TiltRight share one string, and TiltFront reuses
     * the face instruction.
     */
    enum class GuideMessage {
        TiltLeft, TiltRight, TiltFront, Smiling, None
    }

    /**
     * Receives this fragment. onStart assigns it only when the texture's surface is not yet
     * available.
     */
    private val textureListener = SelfieTextureListener(this)

}
