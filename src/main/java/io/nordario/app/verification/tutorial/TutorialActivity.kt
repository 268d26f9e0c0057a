/*
 * Hosts the tutorial navigation graph for one shooting flow, sets the toolbar title for each
 * destination and decides what the back button does. A ShootingData in the "key_process" extra
 * drives all of it. handleIntent stores that data on the tutorial view model and on the menu
 * provider's view model, then starts the tutorial graph with it as the argument.
 * onDestinationChanged picks the title from the data's kind, the destination id and the process
 * type. navController must be assigned in onCreate before handleIntent or the menu provider is
 * first used.
 */
package io.nordario.app.verification.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.model.document.type.normal.isFallback
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.R
import io.nordario.app.verification.ErrorDialogHelper
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarBinding3
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import io.nordario.app.domain.model.AppType
import org.koin.core.Koin
import io.nordario.app.verification.application.KoinBootstrap

/**
 * As an AppKoinProvider, the activity answers Koin lookups through KoinBootstrap, both by default
 * and per AppType.
 */
internal class TutorialActivity : AppCompatActivity(), AppKoinProvider {

    // Intent の ShootingData から生成した依存を ViewModel に渡す
    private val tutorialViewModel: TutorialViewModel by lazy {
        // The view model is built on first access, which is handleIntent inside onCreate. It
        // throws if the launching intent has no ShootingData. The fallback use case is resolved
        // only once, so a later intent given to onNewIntent replaces shootingData but not this use
        // case.
        getViewModel<TutorialViewModel>().also { viewModel ->
            val shootingData = intent?.getSerializableExtra("key_process") as? ShootingData
                ?: throw IllegalArgumentException("ShootingDataが必要です")
            viewModel.shootingFallbackUseCase = with(ViewModelModule) { resolveShootingFallback(shootingData) }
        }
    }
    private lateinit var navController: NavController
    /**
     * The listener is kept in one field so handleIntent can remove and re-add the same instance,
     * leaving exactly one registration however often an intent arrives.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
    private val navigator: ActivityNavigator by inject { parametersOf(this@TutorialActivity) }
    private val nordarioMenuProvider by inject<NordarioMenuProvider> {
        parametersOf(this@TutorialActivity, navController)
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil
            .setContentView<ToolbarBinding3>(this, R.layout.nordario__activity_tutorial)

        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon goes through onBackPressed, so it follows the same
        // destination-based back rules as the system back button.
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        navController = findNavController(R.id.nav_fallback_container)
        // This is the first access to the menu provider, so it is created here with the
        // now-assigned navController and then follows the activity lifecycle.
        lifecycle.addObserver(nordarioMenuProvider)
        // A missing or wrong-typed "key_process" extra throws here and fails the activity's
        // creation.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * オプションメニューを再描画する
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        invalidateOptionsMenu()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.run {
            // The up arrow is shown only when the view model allows it for the new destination.
            setDisplayHomeAsUpEnabled(tutorialViewModel.shouldShowFragment(destination.id))
            val viewModel = tutorialViewModel
            val cardData = viewModel.shootingData as? CardData<*>
            // The first branch covers card data that is not a fallback. Randomness shooting always
            // gets its own title there, and otherwise the destination and then the process type
            // decide. Every other case, including data that is not a CardData, takes the second
            // branch. Only that branch maps supplemental-document shooting to its own title.
            // Example: a fallback card on a destination not listed, with
            // NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING, gets nordario__commonSup_pageTitle.
            title =
                applicationContext.getString(
                    if (cardData != null && !cardData.isFallback()) {
                        if (viewModel.isRandomnessShooting()) {
                            R.string.nordario__randomnessTutorial_pageTitle_idDocument
                        } else {
                            when (destination.id) {
                                R.id.shootingNormalCameraPhotoFragment,
                                -> {
                                    // パスポート単体用撮影のチュートリアル
                                    R.string.nordario__passportCapture_pageTitle_bearer
                                }

                                R.id.shootingNormalCameraConfirmFragment,
                                R.id.shootingNormalCameraPhotoConfirmFragment,
                                -> {
                                    // チェックリスト
                                    R.string.nordario__commonChecklist_pageTitle
                                }

                                else -> {
                                    when (viewModel.processManagementUseCase.processType) {
                                        VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                                            // 自撮り画像撮影のチュートリアル
                                            R.string.nordario__selfieTutorial_pageTitle
                                        }

                                        VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> {
                                            // マイナンバーカード撮影のチュートリアル
                                            R.string.nordario__mnCardTutorial_pageTitle
                                        }

                                        else -> {
                                            R.string.nordario__commonTutorial_pageTitle_idDocument
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        when (destination.id) {
                            R.id.shootingFallBackFragment,
                            -> {
                                // 備考
                                R.string.nordario__memo_pageTitle
                            }

                            R.id.shootingFallBackCameraConfirmFragment,
                            -> {
                                // チェックリスト
                                R.string.nordario__commonChecklist_pageTitle
                            }

                            else -> when (viewModel.processManagementUseCase.processType) {
                                VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                                    // 自撮り画像撮影のチュートリアル
                                    R.string.nordario__selfieTutorial_pageTitle
                                }

                                VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> {
                                    // マイナンバーカード撮影のチュートリアル
                                    R.string.nordario__mnCardTutorial_pageTitle
                                }

                                VerificationSubmission.Process.ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING,
                                -> {
                                    // 補助書類撮影のチュートリアル
                                    R.string.nordario__commonSup_pageTitle
                                }

                                else -> {
                                    R.string.nordario__commonTutorial_pageTitle_idDocument
                                }
                            }
                        }
                    }
                )
            // On every destination change, the toolbar and its faq, help and close items are
            // recoloured.
            this@TutorialActivity.changeUIColorsIfSDK(
                R.id.toolbar,
                listOf(R.id.faq, R.id.shooting_help, R.id.close)
            )
        }
    }

    /**
     * Intent から [ShootingData] を取得
     * @throws IllegalArgumentException [ShootingData] が取得できない場合
     */
    fun handleIntent(intent: Intent?) {
        // The error extra is removed once it is read, so handling the same Intent object again
        // does not show the dialog twice. The dialog shows a generic unknown-error text, not the
        // exception's message.
        val error = intent?.getSerializableExtra("key_error") as? Exception
        intent?.removeExtra("key_error")
        if (error != null) {
            ErrorDialogHelper.showErrorMessage(
                navigator,
                getString(R.string.nordario__common_popupDescription_unknownError),
                null,
                0,
            )
        }

        // Unlike the error extra, the process extra is kept on the intent.
        val processResult = (intent?.getSerializableExtra("key_process") as? ShootingData)
            ?: throw IllegalArgumentException("ShootingDataが必要です")

        tutorialViewModel.shootingData = processResult
        // Both view models receive the same ShootingData instance, so changes made through one are
        // seen by the other.
        nordarioMenuProvider.viewModel.shootingData = processResult
        // Setting the graph again on every intent restarts navigation at the graph's start
        // destination, with the ShootingData as its argument.
        navController.setGraph(
            R.navigation.tutorial,
            TutorialFragmentArgs(shootingData = processResult).toBundle()
        )
        navController.removeOnDestinationChangedListener(destinationChangedListener)
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onBackPressed() {
        // With no current destination, the id is null and the when below falls to BackToTutorial.
        val currentDestinationId = navController.currentDestination?.id
        val viewModel = tutorialViewModel

        // CountNumberShootingData の場合は、戻るボタンで前の画面に戻った場合、一律クリアする
        if (viewModel.shootingData is CountNumberShootingData) {
            (viewModel.shootingData as? CardData<*>)?.clearImages()
        }

        // On the fallback camera confirm screen, count-number data is also re-initialised, after
        // the clear above.
        viewModel.shootingData.let { shootingData ->
            // 撮影確認画面の場合は撮影初期化
            if (currentDestinationId == R.id.shootingFallBackCameraConfirmFragment && shootingData is CountNumberShootingData) {
                shootingData.init()
            }
        }

        // Each destination maps to one back behaviour. The fallback camera confirm screen and the
        // two NFC PIN screens pop one entry. The tutorial fallback screen uses the default back
        // handling only when shouldShowFragment allows it, and otherwise ignores back. Any other
        // destination returns to the tutorial fallback screen.
        when (currentDestinationId) {
            R.id.shootingFallBackCameraConfirmFragment,
            R.id.readingNfcInputPinFragment,
            R.id.readingNfcInputPin2Fragment,
            -> BackType.PopBackStack

            R.id.tutorialFallbackFragment -> {
                if (viewModel.shouldShowFragment(currentDestinationId)) {
                    BackType.SuperOnBackPressed
                } else {
                    // 処理しない
                    null
                }
            }

            else -> BackType.BackToTutorial
        }.let {
            when (it) {
                BackType.SuperOnBackPressed -> super.onBackPressed()
                BackType.PopBackStack -> navController.popBackStack()
                // With inclusive false, the tutorial fallback screen stays on the stack. If it is
                // not on the back stack, NavController pops nothing.
                BackType.BackToTutorial -> navController.popBackStack(
                    destinationId = R.id.tutorialFallbackFragment,
                    inclusive = false
                )

                null -> {
                    // 処理しない
                }
            }
        }
    }

    internal companion object {

        internal const val DEFAULT_INDEX = 0

    }
}
