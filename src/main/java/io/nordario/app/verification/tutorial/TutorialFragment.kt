/*
 * Shows a tutorial screen and turns view-model results into navigation. The view model is shared
 * at activity scope and gets the shooting data from the navigation arguments the first time it is
 * used, which is when it is bound in onViewCreated. Tapping the button calls start(). Results come
 * back on four LiveData streams observed with the view lifecycle: nextStepLiveData routes fallback
 * steps, navigationLiveData routes normal-mode steps, loadingLiveData toggles progress, and
 * completionLiveData only reports failures. Failures on the three Result streams go to
 * navigator.showError.
 */
package io.nordario.app.verification.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataNormalBack
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataNormal
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.verification.databinding.TutorialBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class TutorialFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<TutorialBinding>(LayoutIds.nordario__fragment_tutorial)

    /**
     * Resolved from the Koin returned by getKoin, with this fragment as its parameter;
     * onViewCreated registers it as an observer of the fragment lifecycle.
     */
    private val navigator by inject<Navigator> { parametersOf(this) }

    /**
     * nullの場合はクラッシュしていい
     */
    private val navArgs: TutorialFragmentArgs by navArgs()

    /**
     * Activity-scoped, so the same instance is shared within the activity and outlives this
     * fragment; the shooting data is assigned once per fragment instance, on first access.
     */
    private val viewModel: TutorialViewModel by lazy {
        getActivityViewModel<TutorialViewModel>().apply {
            // Navigationの引数を取得
            this.shootingData = navArgs.shootingData
        }
    }

    /**
     * Supplies the container that inject uses for the navigator; koinFor selects a container by
     * app type instead.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // アナリティクスに画面通知
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(ViewIds.startRecordingButton))


        // 画面遷移処理
        lifecycle.addObserver(navigator)

        // This is the first access to viewModel, so the lazy block runs here; navArgs must already
        // hold shootingData, otherwise this line throws.
        binding.setViewModel(viewModel)

        // 各処理の結果を取得
        viewModel.nextStepLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver<Result<Event<TutorialBase>>> {
                // Fallback-mode routing: the normal-mode randomness and selfie steps throw
                // IllegalStateException through error(), and null content leads to no navigation.
                it.onSuccess {
                    when (val event = it.getContentIfNotHandled()) {
                        is Memo -> navigator.showShootingFallback(event.shootingData)
                        is FallbackCamera -> navigator.showShootingFallBackCamera(event.cardData)
                        is SelectNumberOfShooting -> navigator.showCountNumberOfShooting(event.cardData)
                        is NormalCamera -> navigator.showShootingNormalCameraFrontBack(event.cardData)
                        is NormalCameraRandomness -> error("フォールバックでは通常モードのランダムネスに遷移することはない")
                        is NormalCameraSelfie -> error("フォールバックでは通常モードのセルフィーに遷移することはない")
                        null -> {}
                    }
                }
                it.onFailure { e -> navigator.showError(e, null) }
            }
        )

        viewModel.loadingLiveData.observe(viewLifecycleOwner, FunctionObserver {
            if (it) navigator.showProgress() else navigator.hideProgress()
        })

        // 各処理の結果を取得
        viewModel.completionLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver<Result<Unit>> {
                // A success carries no data, so only failures are acted on.
                it.onFailure { e -> navigator.showError(e, null) }
            }
        )

        // 各処理の結果を取得
        viewModel.navigationLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver<Result<Event<TutorialBase>>> {
                // Normal-mode routing: the three fallback-only steps throw IllegalStateException
                // through error(), and null content leads to no navigation.
                it.onSuccess { event ->
                    when (val data = event.getContentIfNotHandled()) {
                        is Memo -> error("通常モードでフォールバックのメモ書き取り画面に遷移することはない")
                        is FallbackCamera -> error("通常モードでフォールバックの撮影画面に遷移することはない")
                        is SelectNumberOfShooting -> error("通常モードで撮影枚数選択画面に遷移することはない(補助書類用)")
                        is NormalCamera -> when (data.cardData) {
                            is PassportReaderDataNormal -> navigator.showPassport(data.cardData)
                            is IndividualNumberReaderDataNormalBack ->
                                navigator.showShootingNormalCameraMyNumber(data.cardData)
                            else -> navigator.showShootingNormalCameraFrontBack(data.cardData)
                        }
                        is NormalCameraRandomness ->
                            navigator.showShootingNormalCameraRandomness(data.cardData)
                        // A submission asking for the My Number takes the My Number selfie, read aloud.
                        is NormalCameraSelfie -> if (viewModel.processManagementUseCase.isMyNumberRequired) {
                            navigator.showShootingNormalSelfieCamera(data.cardData)
                        } else navigator
                            .showShootingNormalSelfieSmilingCamera(data.cardData)
                        null -> {}
                    }
                }
                it.onFailure { e -> navigator.showError(e, null) }
            }
        )

        // Each tap calls start(), and its outcome reaches the screen through the observers
        // registered above.
        binding.tutorialView.buttonClickListener = View.OnClickListener {
            viewModel.start()
        }
    }
}
