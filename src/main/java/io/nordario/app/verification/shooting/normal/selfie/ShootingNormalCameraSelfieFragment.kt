/*
 * Runs a selfie video capture step: a detection camera that records video draws on a texture
 * preview, and each frame goes to the view model only while the face or its tilt is being judged.
 * The view model's LiveData for recording state, speech text, detection state, errors, loading and
 * completion drive the reactions here. The camera opens in onStart, either at once if the preview
 * surface exists or through the surface listener. onStop waits for recording to stop before
 * closing the camera. update maps five area states and a face direction onto view visibility,
 * frame images and typefaces.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.camera.RecorderType
import io.nordario.app.domain.extension.toCameraMetadata
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.verification.ProcessFlowNavigator
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalSelfieBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also supplies Koin containers through KoinBootstrap, and injected members resolve against these
 * containers.
 */
class ShootingNormalCameraSelfieFragment : Fragment(), AppKoinProvider {

    internal val viewModel by viewModel<ShootingNormalSelfieViewModel>()
    internal val binding: ShootingNormalSelfieBinding by dataBinding(R.layout.nordario__fragment_shooting_normal_camera_selfie)

    /** Navigation */
    internal val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Resolved lazily with navigator as its parameter, so the first use of this field also
     * resolves navigator if that has not happened yet.
     */
    private val processFlowNavigator: ProcessFlowNavigator by inject { parametersOf(navigator) }

    /** Navigation arguments **/
    private val navArgs: ShootingNormalCameraSelfieFragmentArgs by navArgs()

    /** Camera  **/
    internal lateinit var cameraLifecycle: CameraLifecycle
    /**
     * Created with the fragment and holds a reference to it, but it is attached to the preview
     * only in onStart when the surface is not yet available.
     */
    private val surfaceTextureListener: SelfieSurfaceTextureListener = SelfieSurfaceTextureListener(this)

    /** Event **/
    private var initialized = false
    /** Set by the surface listener when the preview size changes; recording starts only after that. */
    internal var isSurfaceTextureSizeChanged = false

    internal fun requireNavigator() = navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dataBinding delegate owns inflation, so the given inflater and container are not
        // used here.
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=$requestCode, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reports this screen again.
        Analyzer.setCurrentScreen(this)
    }

    override fun onStart() {
        super.onStart()
        with(binding.cameraPreview) {
            // When the preview's surface already exists, the camera starts right away with the
            // view's current size. Otherwise the listener is installed so the surface callbacks
            // can handle the start.
            if (isAvailable) {
                startCameraWithPermission(width, height)
            } else {
                surfaceTextureListener = this@ShootingNormalCameraSelfieFragment.surfaceTextureListener
            }
        }
    }

    override fun onStop() {
        // Blocks the main thread until a running recording is stopped, so that always happens
        // before the camera is closed below.
        runBlocking {
            stopRecordingOnStop()
        }
        // cameraLifecycle is assigned in onViewCreated, which runs before onStop, so the lateinit
        // field is set here.
        cameraLifecycle.closeCamera()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK()
        binding.viewModel = viewModel
        // A new CameraLifecycle is built for each view, with the activity rotation as it is at
        // creation time. The error and frame callbacks wrap this fragment.
        cameraLifecycle = CameraLifecycle(
            CameraType.Detection,
            binding.cameraPreview,
            requireActivity().rotation,
            resources.configuration,
            stateErrorCallback = ShootingNormalCameraSelfieFragmentOnViewCreated1(this),
            onImageStream = ShootingNormalCameraSelfieFragmentOnViewCreated2(this),
            recorderType = RecorderType.Video
        )
        // Tied to the view lifecycle, like the LiveData observers below that use
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(cameraLifecycle)
        // speechText has two observers: the one on the next line plays it through TTS, and the one
        // after shows it.
        viewModel.recordingState.observe(viewLifecycleOwner) { onStartRecording(it) }
        viewModel.speechText.observe(viewLifecycleOwner) { onPlayTts(it) }
        // The text to read is shown as well as read aloud; the view model's detection state and
        // face message are the recognized words and a message text, which these pieces show.
        viewModel.speechText.observe(viewLifecycleOwner, SelfieFunctionObserver(ShootingNormalCameraSelfieFragmentOnViewCreated4(this)))
        viewModel.detectionState.observe(viewLifecycleOwner, SelfieFunctionObserver(ShootingNormalCameraSelfieFragmentOnViewCreated5(this)))
        viewModel.error.observe(viewLifecycleOwner) { onError(it) }
        // A null face message is skipped. Non-null text goes to ShowStringErrorListener.
        viewModel.faceMessage.observe(viewLifecycleOwner) { it?.let(ShowStringErrorListener(this)) }
        viewModel.loading.observe(viewLifecycleOwner) { onLoading(it) }
        viewModel.completion.observe(viewLifecycleOwner) { onSuccess(it) }
        val card = navArgs.cardData
        // The card from the navigation arguments is handed to the view model each time the view is
        // created.
        viewModel.initialize(card)
        initialized = false
    }

    /** Starts recording once the view model is recording **/
    private fun onStartRecording(state: SelfieRecordingState) {
        // The view model's recording states are the screen's steps (face, tilt, voice, sending),
        // each of which starts or stops the camera's recording itself.
        ShootingNormalCameraSelfieFragmentOnViewCreated3(this)(state)
    }

    /** Function to detect camera frame  **/
    internal fun onImageStream(cameraFrame: CameraFrame) {
        // Frames are dropped unless the view model is judging the face (DETECTING_FACE) or the
        // tilt (DETECTING_FACES_TILT), including while the state is still null.
        when (viewModel.recordingState.value) {
            SelfieRecordingState.DETECTING_FACE, SelfieRecordingState.DETECTING_FACES_TILT -> {
                with(binding) {
                    // The guide rect is computed again for every frame from checkAnimation and the
                    // current preview width, so it follows layout and preview changes.
                    val idFrameRect = cameraPreview.calculateIdFrameRect(checkAnimation, cameraLifecycle.getPreviewSize().width)
                    viewModel.detectFace(cameraFrame, idFrameRect)
                }
            }
            else -> Unit
        }
    }

    /** Camera control **/
    fun startCamera(width: Int, height: Int) {
        Timber.d("openCamera $width, $height")
        val rotation = requireActivity().rotation
        // If the screen size is unknown, an empty Point with zero width and height is passed.
        val screenSize = requireActivity().screenSize ?: Point()
        // When the view model has no lens facing, 0 is passed in its place.
        val cameraLensFacing = viewModel.lensFacing?.toCameraMetadata() ?: 0
        cameraLifecycle.openCamera(width, height, rotation, screenSize, cameraLensFacing)
    }

    /** TTS **/
    private fun onPlayTts(it: String?) {
        // Null speech text returns without starting TTS. The trailing lambda is handed to
        // TTSHelper as the callback that asks the view model to start recording.
        TTSHelper.start(requireContext(), it ?: return) {
            viewModel.startRecording()
        }
    }

    /** States **/
    private fun onLoading(isLoading: Boolean) {
        if (isLoading) {
            // Show and hide use the same tag, so the hide call targets the dialog that the show
            // call opened.
            ModalDialog.showProgressDialog(requireActivity(), Constant.LOADER_TAG)
        } else {
            ModalDialog.hideProgressDialog(requireActivity(), Constant.LOADER_TAG)
        }
    }

    private fun onError(throwable: Throwable) {
        // The callbacks handed over map onPlayTts to stopping recording, onStopTts to nothing and
        // onStopVideo to starting recording again. The error area is bound to
        // errorDialogContainer.
        onError(
            errorContainer = ErrorDialogAreaController(
                binding.errorDialogContainer,
                binding
            ),
            throwable = throwable,
            onPlayTts = { with(viewModel) { stopRecording() } },
            onStopTts = {},
            onStopVideo = {
                with(viewModel) {
                    startRecording()
                }
            }
        )
    }

    private fun onSuccess(result: Event<VerificationSubmissionCompletion>) {
        // Handled once, so a view created again does not move the flow on a second time.
        result.getContentIfNotHandled() ?: return
        // Logged only for the first delivery of the event, because the early return above stops
        // repeats.
        Analyzer.trackEvent(AnalyticsValues.EventName.Success.event, AnalyticsValues.ParamKey.DOC_TYPE.parameter to AnalyticsValues.ParamValue.MY_NUMBER_SELFIE.analyzerValue)
        // Moves the process flow on to the Shutter step.
        processFlowNavigator.navigate(Shutter.INSTANCE)
    }

    /**
     * The default container comes from KoinBootstrap for this fragment. koinFor below picks one by
     * app type instead.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    /** Bind the area states to the layout  **/
    internal fun update(
        layout: ShootingNormalSelfieBinding,
        recState: RecState,
        messageAreaState: MessageAreaState,
        speechAreaState: SpeechAreaState,
        imageAreaState: ImageAreaState,
        guideMessageState: GuideMessageState,
        faceDirection: FaceDirectionPattern.FaceDirection?
    ) = with(layout) {
        // The close button and the instruction text appear only while recording (Rec). With None
        // they are GONE and take no space.
        val recVisibility = if (recState == RecState.Rec) View.VISIBLE else View.GONE
        buttonClose.visibility = recVisibility
        textInstruction.visibility = recVisibility

        // Message area
        val (primaryVisibility, secondaryVisibility) = when (messageAreaState) {
            // Layout1 shows only the primary layout, Layout2 only the secondary one, and None
            // hides both.
            MessageAreaState.Layout1 -> View.VISIBLE to View.GONE
            MessageAreaState.Layout2 -> View.GONE to View.VISIBLE
            MessageAreaState.None -> View.GONE to View.GONE
        }
        layoutPrimary.visibility = primaryVisibility
        layoutSecondary.visibility = secondaryVisibility

        // Speech area
        val (bottomVisibility, errorVisibility, footerVisibility) = when (speechAreaState) {
            // The triple is destructured from a three-element list. For example, VoiceLayout hides
            // the bottom layout and shows the error text and the footer, while GuideLayout shows
            // the bottom layout and the error text but hides the footer.
            SpeechAreaState.GuideLayout -> listOf(View.VISIBLE, View.VISIBLE, View.GONE)
            SpeechAreaState.VoiceLayout -> listOf(View.GONE, View.VISIBLE, View.VISIBLE)
            SpeechAreaState.None -> listOf(View.GONE, View.GONE, View.GONE)
        }
        layoutBottom.visibility = bottomVisibility
        textError.visibility = errorVisibility
        textFooter.visibility = footerVisibility

        // Frame image
        when (imageAreaState) {
            // Rect, OK and Tilt use a static drawable; Face and None clear it, and Face uses the
            // frame array set below instead.
            ImageAreaState.Rect -> R.drawable.frame_normal_selfie
            ImageAreaState.OK -> R.drawable.frame_normal_selfie_ok
            ImageAreaState.Tilt -> R.drawable.frame_normal_selfie_face
            else -> null
        }?.let(frameImage::setImageResource) ?: frameImage.setImageDrawable(null)
        // Only Face gets a frame array, the right-facing one. Every other state passes null to
        // setFrameImage.
        val frameImageRes = when (imageAreaState) {
            ImageAreaState.Face -> R.array.nordario__frame_selfie_face_right
            else -> null
        }
        frameImage.setFrameImage(frameImageRes)
        // A LEFT direction turns the frame 180 degrees about the Y axis, which mirrors the
        // right-facing frames. Any other direction, including null, leaves it unmirrored.
        frameImage.rotationY = if (faceDirection == FaceDirectionPattern.FaceDirection.LEFT) 180F else 0F

        // Guide messages
        textCountdown.text = when (guideMessageState) {
            // Step1 passes 1 and 2 as the format arguments, and Step2 passes 2 and 2. None clears
            // the countdown text.
            GuideMessageState.Step1 -> getString(R.string.nordario__selfieCapture_instruction_step_android, 1, 2)
            GuideMessageState.Step2 -> getString(R.string.nordario__selfieCapture_instruction_step_android, 2, 2)
            GuideMessageState.None -> ""
        }
        // Only Step1 shows the preview image and bolds the status text. Otherwise the image is
        // INVISIBLE, so it keeps its space in the layout.
        val (previewVisibility, statusTypeface) = when (guideMessageState) {
            GuideMessageState.Step1 -> Pair(View.VISIBLE, Typeface.DEFAULT_BOLD)
            else -> Pair(View.INVISIBLE, Typeface.DEFAULT)
        }
        previewImage.visibility = previewVisibility
        textStatus.typeface = statusTypeface
        // Only Step2 shows the overlay image and bolds the hint text, so Step1 and Step2 each
        // emphasise a different text. None leaves both images invisible and both texts regular.
        val (overlayVisibility, hintTypeface) = when (guideMessageState) {
            GuideMessageState.Step2 -> Pair(View.VISIBLE, Typeface.DEFAULT_BOLD)
            else -> Pair(View.INVISIBLE, Typeface.DEFAULT)
        }
        overlayImage.visibility = overlayVisibility
        textHint.typeface = hintTypeface
    }

    /** Layout area states **/
    enum class RecState { Rec, None }
    /**
     * These enums are the inputs to update: one value per screen area, each selecting a visibility
     * or image combination.
     */
    enum class MessageAreaState { Layout1, Layout2, None }
    enum class SpeechAreaState { GuideLayout, VoiceLayout, None }
    enum class ImageAreaState { Rect, OK, Tilt, Face, None }
    enum class GuideMessageState { Step1, Step2, None }
}
