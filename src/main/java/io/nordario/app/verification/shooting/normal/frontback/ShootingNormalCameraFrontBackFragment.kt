/*
 * Runs the front, side and back card capture screen on top of a shared ShootingNormalViewModel.
 * onCreateView builds a CameraLifecycle that sends every frame to onImageStream and resets the
 * view model from the navigation arguments. onStart checks the camera permission or waits on the
 * texture listener, and openCamera then passes the frame rectangles and image metadata to the view
 * model. Each frame runs the configured detectors and launches detect in viewModelScope. The view
 * model's stateView drives the screen: finished steps play the completion animation, start or stop
 * video recording, and call updateCardData, which posts the next state, while the initial state
 * leaves for a confirm screen.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.navArgs
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.camera.RecorderType
import io.nordario.app.camera.videorecorder.RecordingException
import io.nordario.app.domain.extension.toCameraMetadata
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.choiceShooting
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.model.document.type.IndividualNumberReaderDataBack
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.extension.getSizeInKb
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.FragmentShootingNormalCameraFrontBackBinding
import io.nordario.app.verification.shooting.detector.base.ImageDetector
import io.nordario.app.verification.shooting.detector.factory.DetectorFactory
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import java.io.File
import java.util.Arrays

internal class ShootingNormalCameraFrontBackFragment :
    Fragment(),
    AppKoinProvider {

    val binding by dataBinding<FragmentShootingNormalCameraFrontBackBinding>(
        LayoutIds.nordario__fragment_shooting_normal_camera_frontback
    )
    /**
     * Public, like binding, because helpers such as SetupDebugCallback read the overlay and the
     * detection configuration straight from this fragment.
     */
    val viewModel by viewModel<ShootingNormalViewModel>()
    private val navArgs by navArgs<ShootingNormalCameraFrontBackFragmentArgs>()
    /**
     * The navigator is built with this fragment as its parameter, and onViewCreated also registers
     * it as a lifecycle observer.
     */
    internal val navigator by inject<Navigator> { parametersOf(this) }
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraLifecycle: CameraLifecycle
    /**
     * startRecording does nothing while this is false, and onCreateView resets it for every new
     * view.
     */
    var surfaceTextureSizeChanged: Boolean = false

    /**
     * カメラプレビュー
     */
    private val surfaceTextureListener =
        CameraTextureListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding.viewModel = viewModel
        // The error callback posts through runOnUiThread so the dialog opens on the main thread
        // whichever thread reports the error, and activity?. skips it once the fragment is
        // detached.
        cameraLifecycle = CameraLifecycle(
            CameraType.Detection,
            binding.textureView,
            requireActivity().rotation,
            resources.configuration,
            stateErrorCallback = {
                activity?.runOnUiThread {
                    navigator.showError(StringResources.nordario__common_popupDescription_unknownError) { }
                }
            },
            onImageStream = ::onImageStream,
            recorderType = RecorderType.Video
        )
        cameraLifecycle.onCameraSetupCompleteListener = FrontBackCameraSetupListener(this)
        // It is registered on the view's lifecycle, not the fragment's, so the camera follows view
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(cameraLifecycle)
        /**
         * viewModel データ初期化
         */
        val shootingData = navArgs.shootingData
        with(viewModel) {
            // Individual number processes begin at step one (the back); all others begin at step two
            // (the front), as the view model's nextState maps pages to steps.
            stateLiveData.value = if (isIndividualNumberProcess()) FrontBackStepOne.INSTANCE else FrontBackStepTwo.INSTANCE
            // These resets keep results from an earlier visit out of the new session, and a null
            // configuration makes onImageStream skip frames until one is set.
            detectingLiveData.value = false
            detectedImageLiveData.value = null
            detectionConfiguration = null
            detectionRects = emptyMap()
            // The navigation argument must be IdDocumentShootingNormalData, because any other type
            // throws ClassCastException here.
            idDocumentShootingNormalData = shootingData as IdDocumentShootingNormalData
            idDocumentShootingNormalData.init()
            idDocumentShootingNormalData.initCardData()
            detectionConfigFactory = DetectorFactory.create(idDocumentShootingNormalData.type)
            cardLiveData.value = idDocumentShootingNormalData.cardData
            frontFrameDrawable.value = idDocumentShootingNormalData.front.res.frameDrawable
            backFrameDrawable.value = idDocumentShootingNormalData.back.res.frameDrawable
        }

        // Recording stays blocked until the flag is set again for this view's texture.
        surfaceTextureSizeChanged = false
        return binding.root
    }

    /**
     * The value is lazy and reads idDocumentShootingNormalData, so the first read must come after
     * onCreateView has assigned it, and the value is then kept for this fragment instance.
     */
    private val lensFacing: Int by lazy {
        viewModel.idDocumentShootingNormalData.cameraLensFacing.toCameraMetadata()
    }

    /**
     * 初期化
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(navigator)
        changeUIColorsIfSDK()
        viewModel.stateView.observe(viewLifecycleOwner, Observer {
            when (it) {
                FrontBackStepOne.INSTANCE -> {
                    // no processing
                }

                FrontBackStepTwo.INSTANCE -> {
                    // no processing
                }

                FrontBackStepThree.INSTANCE -> {
                    // no processing
                }

                is FrontBackInitialState -> {
                    // The initial state means every step of this screen is done, so the screen
                    // hands the shooting data to the matching confirm screen.
                    if (viewModel.isIndividualNumberProcess()) {
                        navigator.showShootingNormalCameraMyNumberConfirm(viewModel.idDocumentShootingNormalData)
                    } else {
                        navigator.showShootingNormalCameraConfirm(viewModel.idDocumentShootingNormalData)
                    }
                }

                FrontBackPreviewState.INSTANCE -> {

                    // 録画開始するため
                    with(viewModel) {
                        // Video is recorded only when the process needs thickness and the shooting
                        // data asks for video, and the recording then runs until
                        // onCompleteSideBack stops it.
                        if (processManagementUseCase.isThicknessRequired && idDocumentShootingNormalData.recordVideo) {
                            visibilityLiveData.postValue(View.VISIBLE)
                            Analyzer.logEvent("shooting_normal_front_back", "video", "start_recording")
                            // whenCreated suspends until the view lifecycle is at least CREATED,
                            // and the launch is cancelled with the view.
                            viewLifecycleOwner.lifecycleScope.launch {
                                whenCreated {
                                    startRecording()
                                }
                            }
                        }
                    }

                    // The next page is worked out before the animation, and only a non-null,
                    // non-random page becomes the shown card.
                    val page = viewModel.idDocumentShootingNormalData.next(viewModel.processManagementUseCase)
                    if (page != null && !page.isRandomness) {
                        viewModel.cardLiveData.postValue(page)
                    }
                    // The state moves on only after the completion animation, and updateCardData
                    // gets the same page so it can decide on moveNext.
                    showCompletedAnimation {
                        updateCardData(page)
                    }
                }

                // Confirm and capture both end in onCompleteSideBack, which decides whether a
                // recording has to be stopped first.
                FrontBackConfirmState.INSTANCE -> {
                    onCompleteSideBack()
                }

                FrontBackCaptureState.INSTANCE -> {
                    onCompleteSideBack()
                }

                else -> Unit
            }
        })

        viewModel.detectedImageView.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A null value, such as the one onCreateView sets, leaves every image as it is.
                null -> Unit

                is FrontPhotoState -> {
                    // 表
                    binding.frontSideImage.setImageBitmap(it.bitmap)
                }

                is ConfirmImageItem -> {
                    binding.thicknessImage.setImageBitmap(it.bitmap)
                }

                is ConfirmPhotoState -> {
                    binding.myNumberImage.setImageBitmap(it.bitmap)
                }
            }
        })

        viewModel.detectingView.observe(viewLifecycleOwner, Observer {
            // The view expects a non-null Boolean here, and a null value would throw.
            binding.flipAnimationLayout.showOkMark(it!!)
        })

        viewModel.fallBackView.observe(viewLifecycleOwner, Observer {
            // An event already handled is skipped, so redelivery to a new observer does not
            // reopen the dialog.
            it.getContentIfNotHandled() ?: return@Observer
            // The first callback switches to fallback shooting, and the second cancels the switch.
            navigator.showConfirmSwitchToShootingFallback(
                {
                    // When fallback shooting resolves to IndividualNumberReaderDataBack and the
                    // user picked an individual number card, the reader confirm opens, and every
                    // other case goes to the fallback tutorial.
                    if (choiceShooting(
                            viewModel.idDocumentShootingNormalData.processType,
                            viewModel.idDocumentShootingNormalData.idDocumentType,
                            ShootingMode.Fallback
                        ) is IndividualNumberReaderDataBack
                        && viewModel.processManagementUseCase.getSelectedIdDocumentType() == IdDocumentType.IndividualNumberCard) {
                        navigator.showMyNumberCameraConfirmFallback(
                            choiceShooting(
                                viewModel.idDocumentShootingNormalData.processType,
                                viewModel.idDocumentShootingNormalData.idDocumentType,
                                ShootingMode.Fallback
                            )
                        )
                    } else {
                        navigator.showShootingTutorial(
                            choiceShooting(
                                viewModel.idDocumentShootingNormalData.processType,
                                viewModel.idDocumentShootingNormalData.idDocumentType,
                                ShootingMode.Fallback
                            ),
                            null
                        )
                    }
                },
                {
                    // Clearing fallBackJob lets onImageStream resume, because its completed-job
                    // check is false for a null job.
                    viewModel.fallBackJob = null
                }
            )

        })
    }

    /**
     * 両面カード画像・静止画 撮影完了後
     */
    private fun onCompleteSideBack() {
        // With no video involved, or with a next state other than initial, the page advances at
        // once. Only on leaving the screen with recording enabled is the video stopped first, and
        // the page then advances inside the completion, so it advances only after a video file has
        // been saved.
        with(viewModel) {
            if (!processManagementUseCase.isThicknessRequired || !idDocumentShootingNormalData.recordVideo || nextState !is FrontBackInitialState) {
                val page = idDocumentShootingNormalData.next(processManagementUseCase)
                if (page != null && !page.isRandomness) {
                    cardLiveData.postValue(page)
                }
                showCompletedAnimation {
                    updateCardData(page)
                }
                return
            }
            // runBlocking holds the calling observer thread until stopRecording returns, so the
            // video file is attached before anything else runs. If stopping fails, the error
            // dialog leaves the screen instead.
            runBlocking {
                stopRecording {
                    visibilityLiveData.postValue(View.GONE)
                    // 録画ファイルを保存
                    idDocumentShootingNormalData.videoFile = it
                    val page = idDocumentShootingNormalData.next(processManagementUseCase)
                    if (page != null && !page.isRandomness) {
                        cardLiveData.postValue(page)
                    }
                    showCompletedAnimation {
                        updateCardData(page)
                    }
                }
            }
        }
    }

    /**
     * カード画像・静止画の状態を進める
     */
    private fun updateCardData(page: IdDocumentShootingPage<*>?) {
        with(viewModel) {
            // nextState is read once so that the configuration, the timestamp and the posted state
            // all use the same value.
            val nextState = nextState
            // The detection configuration changes before the new state is posted, so frames seen
            // in the new state use the new detectors.
            updateDetectionConfiguration(nextState)
            // Timestamps are recorded only for processes other than individual number. Preview
            // means the front was just detected, confirm means the side, and capture means the
            // back.
            if (!isIndividualNumberProcess()) {
                when (nextState) {
                    FrontBackPreviewState.INSTANCE -> {
                        idDocumentShootingNormalData.setFrontDetectedTime()
                    }

                    FrontBackConfirmState.INSTANCE -> {
                        idDocumentShootingNormalData.setSideDetectedTime()
                    }
                    // 裏面の検出時間を記録
                    FrontBackCaptureState.INSTANCE -> {
                        idDocumentShootingNormalData.setBackDetectedTime()
                    }

                    else -> Unit
                }
            }
            // postValue delivers the state to observers on a later main-thread pass, not inside
            // this call.
            stateLiveData.postValue(nextState)
            if (page != null && !page.isRandomness) {
                // The shooting data moves to the next page only under the same condition that
                // posted the card, which keeps the card and the data's position in step.
                idDocumentShootingNormalData.moveNext(processManagementUseCase)
            }
        }
    }

    /**
     * This callback is called by CameraLifecycle for each camera frame, and the state is passed
     * from here to detect.
     */
    private fun onImageStream(
        cameraFrame: CameraFrame
    ) {
        with(viewModel) {
            // A frame that arrives while the lock is held is dropped, not queued.
            if (!detectionMutex.tryLock()) {
                return
            }
            val currentState = stateLiveData.value
            val detectionConfiguration = detectionConfiguration
            val imageMetadata = imageMetadata
            // Frames are analysed only in a step state, with no completed fallback job, a
            // configuration and image metadata. Otherwise the lock is released so the next frame
            // can try again.
            if (currentState !is FrontBackStepState ||
                (fallBackJob?.isCompleted == true) ||
                detectionConfiguration == null ||
                imageMetadata == null
            ) {
                detectionMutex.unlock()
                return
            }
            val image = cameraFrame.image
            val mat = image.mat
            val bitmap = image.bitmap
            // Each configured detector gets the same bitmap, in the order face, text, rectangle,
            // barcode. The cast to ImageDetector<Any> lets a single call pass each detector its
            // own option type.
            detectionConfiguration.faceDetection?.run { (detector as ImageDetector<Any>).processImage(bitmap, rotationDirection, imageMetadata, detectorOption) }
            detectionConfiguration.textDetection?.run { (detector as ImageDetector<Any>).processImage(bitmap, rotationDirection, imageMetadata, detectorOption) }
            detectionConfiguration.rectDetection?.run { (detector as ImageDetector<Any>).processImage(bitmap, rotationDirection, imageMetadata, detectorOption) }
            detectionConfiguration.barcodeDetection?.run { (detector as ImageDetector<Any>).processImage(bitmap, rotationDirection, imageMetadata, detectorOption) }
            // detect runs in viewModelScope with the state and configuration captured above, so a
            // later change of state does not affect this frame.
            viewModel.viewModelScope.launch {
                detect(
                    detectionConfiguration,
                    currentState,
                    mat,
                    onDetectionFinished = null
                )
            }
        }
    }

    private suspend fun startRecording() {
        // A null recordable value counts as not recordable.
        val isRecordable = cameraLifecycle.isRecordable.value == true
        Timber.d("cameraLifecycle.isRecordable.observe($isRecordable), isRecording=${cameraLifecycle.isRecording()}, isSurfaceTextureSizeChanged=${surfaceTextureSizeChanged}")
        // Each guard returns without a message. A recording starts only when the camera can
        // record, is not recording yet and the texture size has changed.
        if (!isRecordable) {
            return
        }
        if (cameraLifecycle.isRecording()) {
            return
        }

        if (!surfaceTextureSizeChanged) {
            return
        }

        cameraLifecycle.startRecording()
    }

    private suspend fun stopRecording(completion: ((File) -> Unit)?) {
        // When nothing is recording, the function returns without calling completion.
        if (!cameraLifecycle.isRecording()) {
            return
        }
        try {
            // A null file is turned into RecordingException so that both failure paths meet in one
            // catch, and exceptions of other types are not caught here.
            val file = cameraLifecycle.stopRecording() ?: throw RecordingException()
            Timber.i("録画成功 file=${file.absolutePath}, size=${file.getSizeInKb()} KB")
            Analyzer.logEvent("shooting_normal_front_back", "video", "stop_recording, size=${file.getSizeInKb()} KB")
            completion?.invoke(file)
        } catch (e: RecordingException) {
            Timber.w(e, "録画失敗")
            activity?.runOnUiThread {
                // After a failed recording, closing the error dialog goes back from this screen.
                navigator.showError(StringResources.nordario__common_popupDescription_unknownError) { navigator.back() }
            }
        }
    }

    /**
     * The card frame is computed by the texture view from the animation container and the preview
     * width, so the camera must already have a preview size.
     */
    private fun computeIdFrontBackFrameRect(): Rect =
        binding.textureView.calculateIdFrameRect(
            binding.frameLayoutCheckAnimationContainer,
            cameraLifecycle.getPreviewSize().width
        )

    /**
     * The rectangle is computed once, on first use in openCamera, and later preview changes do not
     * recompute it.
     */
    internal val idFrontBackFrameRect: Rect by lazy {
        computeIdFrontBackFrameRect()
    }

    /**
     * Centred on the front/back frame, widthOnSide/2 to each side, same top and bottom. widthOnSide is in
     * screen pixels and is scaled to the preview's as the frame is. Example: left 100, width 800 gives
     * centerX 500; widthOnSide 300 (preview as wide as the view) gives left 350, right 650.
     */
    internal val idSideFrameRect: Rect by lazy {
        val centerX = idFrontBackFrameRect.width() / 2f + idFrontBackFrameRect.left
        // Integer widths are promoted to float, so the scale keeps its fraction until toInt
        // truncates the edges below.
        val sideFrameWidth = binding.flipAnimationLayout.widthOnSide / 2f * cameraLifecycle.getPreviewSize().width / binding.textureView.width
        Rect(
            (centerX - sideFrameWidth).toInt(),
            idFrontBackFrameRect.top,
            (centerX + sideFrameWidth).toInt(),
            idFrontBackFrameRect.bottom
        )
    }

    /**
     * プレビュー全体に対する枠の位置を撮影データに設定する
     */
    fun setDetectedFramePoint() {
        // The full preview rectangle is the reference, so the shooting data stores the card frame
        // relative to the whole preview.
        val previewSize = cameraLifecycle.getPreviewSize()
        val rect = Rect(0, 0, previewSize.width, previewSize.height)
        viewModel.idDocumentShootingNormalData.setDetectedFramePoint(idFrontBackFrameRect, rect)
    }

    /**
     * 画面がポートレートの場合は true を返す
     */
    fun isPortraitMode(): Boolean {
        // Orientations other than landscape and portrait, such as undefined, count as not
        // portrait.
        return when (requireActivity().resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                false
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                true
            }

            else -> {
                Timber.d("isPortraitMode returning false by default")
                false
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val grantResultsString = Arrays.toString(grantResults)
        val grantResultsString2 = Arrays.toString(grantResults)
        Timber.d("requestCode=$requestCode, grantResults=$grantResultsString, grantResults=$grantResultsString2")

        // After logging, the helper decides what the grant results mean for this fragment.
        FrontBackCameraPermissionHelper.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    override fun onStart() {
        super.onStart()

        // カメラ許可
        with(binding.textureView) {
            // If the texture is ready now, the permission is checked with its size. Otherwise the
            // listener waits until the surface becomes available.
            if (isAvailable) {
                FrontBackCameraPermissionHelper.checkAndRequestCamera(
                    this@ShootingNormalCameraFrontBackFragment,
                    width,
                    height
                )
            } else {
                surfaceTextureListener = this@ShootingNormalCameraFrontBackFragment.surfaceTextureListener
            }
        }

        // The flag is kept on the view model, so the immediate confirm check runs once per view
        // model and not on every onStart.
        if (!viewModel.hasStarted) {
            viewModel.hasStarted = true

            if (viewModel.idDocumentShootingNormalData.isConfirmImmediately(viewModel.processManagementUseCase)
            ) {
                navigator.showShootingNormalCameraMyNumberConfirm(viewModel.idDocumentShootingNormalData)
            }
        }
    }

    override fun onPause() {
        // The screen closes on pause only when this fragment is first among the parent's
        // fragments, has not reached the initial state and holds the video permission.
        if (parentFragmentManager.fragments.first() == this) {
            if (viewModel.stateView.value !is FrontBackInitialState) {
                if (cameraLifecycle.hasVideoPermission()) {
                    Timber.d("camera_process_stopped")
                    closeScreen()
                }
            }
        }
        super.onPause()
    }

    fun closeScreen() {
        // In individual number processes, closeScreen neither hides dialogs nor goes back.
        if (!viewModel.isIndividualNumberProcess()) {
            navigator.hideAllDialogs()
            navigator.back()
        }
    }

    fun openCamera(width: Int, height: Int) {
        Timber.d("openCamera $width, $height")
        val rotation = requireActivity().rotation
        val cameraFacing = lensFacing
        cameraLifecycle.openCamera(
            width,
            height,
            rotation,
            requireActivity().screenSize ?: Point(),
            cameraFacing
        )
        // Steps one and three use the front and back frame, and step two uses the narrower side
        // frame.
        viewModel.updateDetectionRects(
            front = idFrontBackFrameRect,
            second = idSideFrameRect,
            third = idFrontBackFrameRect
        )
        // When the camera has no metadata, the view model is not updated, and onImageStream keeps
        // skipping frames until metadata is set.
        cameraLifecycle.imageMetadata?.let {
            viewModel.updateImageMetadata(it)
        }
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    fun showCompletedAnimation(completed: (() -> Unit)?) {
        // An empty frame list ends the detection frame animation.
        binding.flipFrontImage.setFrameImage(null)
        // The guide is hidden during the status text and shown again only if a flip follows.
        binding.messageGuideLayout.visibility = View.INVISIBLE
        binding.frameLayoutCheckAnimationContainer.showCheckIcon()
        binding.messageAreaGoodAnimationContainer.showStatusText(StatusAnimationContainer.Status.GOOD) {
            // nextState is read when the status text finishes. On leaving the screen, completed
            // runs without a flip, and otherwise it runs after the card flip ends.
            when (viewModel.nextState) {
                is FrontBackInitialState -> {
                    completed?.invoke()
                }
                else -> {
                    binding.messageGuideLayout.visibility = View.VISIBLE
                    binding.flipAnimationLayout.startFlip {
                        completed?.invoke()
                    }
                }
            }
        }
    }

    override fun getKoin(): Koin {
        // The SDK's Koin instance is resolved for this fragment, while koinFor picks one by app
        // type.
        return KoinBootstrap.getSdkKoin(this)
    }

    override fun koinFor(type: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, type)
    }
}

/**
 * Random pages are shot on their own screen, so they never become this screen's card.
 */
private val IdDocumentShootingPage<*>.isRandomness: Boolean
    get() = detectType == DetectType.RANDOMNESS
