package io.nordario.app.verification.shooting.normal.frontback

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import io.nordario.app.camera.videoplayer.VideoPlayer
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataNormal
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ShootingNormalFrontBackConfirmBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/**
 * Confirmation screen after front/back shooting that shows either the recorded video or the
 * captured images, submits through the view model and routes the view model's navigation events to
 * the navigator or the process flow.
 */
internal class ShootingNormalCameraFrontBackConfirmFragment : Fragment(), AppKoinProvider {

    val viewModel: ShootingNormalFrontBackConfirmViewModel by viewModel()
    val binding: ShootingNormalFrontBackConfirmBinding by dataBinding(LayoutIds.`nordario__fragment_shooting_normal_camera_frontback_confirm`)
    /**
     * The navigator is built with this fragment as its parameter and is also added as a lifecycle
     * observer in onViewCreated, so it follows the fragment's lifecycle.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    /**
     * Resolved lazily on first use in next(), with the already resolved navigator passed in as its
     * parameter.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    private val navArgs: ShootingNormalCameraFrontBackConfirmFragmentArgs by navArgs()

    private var videoPlayer: VideoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.setViewModel(viewModel)

        // The cast throws ClassCastException if the argument is another ShootingData type, before
        // any view is returned. initializeDetectedData runs next because onViewCreated later reads
        // detectedData.video.
        viewModel.idDocumentShootingNormalData = navArgs.shootingData as IdDocumentShootingNormalData
        viewModel.idDocumentShootingNormalData.initializeDetectedData()

        // The submit label changes only when bearer information is required and the data is
        // passport reader data. In every other case the view model's default label stays.
        if (viewModel.processManagementUseCase.isInformationOnBearerRequired && viewModel.idDocumentShootingNormalData is PassportReaderDataNormal) {
            viewModel.buttonLabelResState.value =
                StringResources.`nordario__passportCaptureConfirm_button`
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
        // videoPlayer is set only in the video branch of onViewCreated, so in the image flow this
        // call does nothing.
        videoPlayer?.replayIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.submitButton))

        lifecycle.addObserver(navigator)

        // The branch is chosen by whether videoFile is set, but the URI played is built from
        // detectedData.video. If that is null, a null URI is passed to the player.
        if (viewModel.idDocumentShootingNormalData.videoFile != null) {
            videoPlayer = VideoPlayer(binding.videoView).apply {
                // Each PlayCheck the callback receives is written to Timber and logged to Analyzer
                // before it is handled.
                playIfNeeded(
                    videoUri = viewModel.idDocumentShootingNormalData.detectedData.video?.let { Uri.fromFile(it) },
                ) { playCheck ->
                    Timber.w(playCheck.toString())
                    Analyzer.logEvent(
                        "shooting_normal_front_back",
                        "confirm_video",
                        playCheck.toString(),
                    )
                    // Ok needs no action. When the recording time is exceeded, the user may submit
                    // anyway or retake. UriNotFound and ZeroSecond both show the unsaved error
                    // with retake as its action. Any other result is only logged.
                    if (playCheck != VideoPlayer.PlayCheck.Ok) {
                        if (playCheck is VideoPlayer.PlayCheck.RecodingTimeExceeded) {
                            navigator.showConfirmSubmission({ viewModel.submit() }) {
                                onRetake()
                            }
                        } else if (playCheck == VideoPlayer.PlayCheck.UriNotFound) {
                            navigator.showError(
                                StringResources.`nordario__commonCaptureConfirm_popupDescription_unsaved`,
                                ::onRetake
                            )
                        } else if (playCheck == VideoPlayer.PlayCheck.ZeroSecond) {
                            navigator.showError(
                                StringResources.`nordario__commonCaptureConfirm_popupDescription_unsaved`,
                                ::onRetake
                            )
                        }
                    }
                }
            }
            // Only one of the two views is visible at a time: the video here, the image list in
            // the else branch.
            binding.videoView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.setHasFixedSize(true)
            // The list is filled once the layout size is known
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                FrontBackRecyclerSetupListener(binding.root, this)
            )
            binding.videoView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // onSafeClick is bound to this fragment, and each accepted click calls viewModel.submit().
        binding.submitButton.onSafeClick(this) {
            viewModel.submit()
        }

        // The loading LiveData drives the navigator's progress indicator for as long as the view
        // exists.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }
        // Only failures are handled here. The error's action navigates back, and a successful
        // result has no effect on this screen.
        viewModel.result.observe(viewLifecycleOwner) {
            it.exceptionOrNull()?.let { e -> navigator.showError(e) { navigator.back() } }
        }

        // getContentIfNotHandled yields the content only once, so the observer firing again with
        // the same event (for example after a view is recreated) does not navigate twice.
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            val content = event.getContentIfNotHandled()
            if (content != null) {
                when (content) {
                    is ShootingPhoto -> {
                        navigator.showShootingNormalCameraPhoto(content.shootingData)
                    }
                    is Randomness -> next(content.shootingData)
                    is ResidenceCardIcChipReading -> {
                        navigator.showTutorialIC(content.shootingData, false)
                    }

                    FrontBackIdleState.INSTANCE -> {
                        next()
                    }
                }
            }
        }
    }

    /**
     * Fills the image list once its width is known (FrontBackRecyclerSetupListener): each image is
     * itemWidth wide.
     */
    fun setupRecyclerView(adapter: CameraPhotoAdapter, itemWidth: Float) {
        // The width is set before the items are added and the adapter notified, so newly bound
        // items use it. The coroutine runs in lifecycleScope, so it is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            adapter.itemWidth = itemWidth
            adapter.items.addAll(viewModel.confirmImageList())
            adapter.notifyDataSetChanged()
        }
    }

    // Shows progress and hands the shooting data on to the process flow
    private fun next(shootingData: ShootingData? = null) {
        // loadingState is set directly because this runs on the main thread. Inside catch it is
        // posted instead. On the success path the collector receives each emitted value.
        viewModel.loadingState.value = true
        lifecycleScope.launch {
            processFlowNavigator.navigateFlow(shootingData)
                .catch { e ->
                    viewModel.loadingState.postValue(false)
                    // A flow failure hides progress and shows the error with a null action.
                    navigator.showError(e, null)
                }
                .collect(FrontBackConfirmProgressCollector(this@ShootingNormalCameraFrontBackConfirmFragment))
        }
    }
    private fun onRetake() {
        // A passport returns to the passport camera, and every other document type returns to the
        // front/back camera.
        if (viewModel.idDocumentShootingNormalData.idDocumentType == IdDocumentType.Passport) {
            navigator.backToNormalCameraPassport()
        } else {
            navigator.backToNormalCameraFrontBack()
        }
    }

    companion object {
        const val noRequestCode = 0
    }

    /**
     * Koin lookups for this fragment use the SDK Koin from KoinBootstrap. koinFor resolves a Koin
     * for the given AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
