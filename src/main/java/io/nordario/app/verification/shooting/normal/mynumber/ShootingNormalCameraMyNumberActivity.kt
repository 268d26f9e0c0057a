/*
 * Hosts the camera flow for capturing identity documents. It reads ShootingData from the launching
 * intent and passes it as the start arguments of the my-number navigation graph. A toolbar serves
 * as the action bar: its navigation icon routes to onBackPressed, and a destination listener
 * refreshes the home button each time the screen changes. When the selected document type is
 * IndividualNumberCard, both back and home are blocked on every destination except the confirm
 * fragment. Dependencies come from Koin instances resolved through KoinBootstrap.
 */
package io.nordario.app.verification.shooting.normal.mynumber

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarBinding4
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragmentArgs
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/**
 * 本人確認書類撮影処理Activity
 */
class ShootingNormalCameraMyNumberActivity  : AppCompatActivity(), AppKoinProvider {

    companion object {
        const val initialIndex = 0
    }

    private val viewModel: ShootingNormalCameraMyNumberActivityViewModel by viewModel()
    /**
     * The provider is resolved lazily with navController as a parameter. navController is
     * lateinit, so the provider must not be touched before onCreate assigns it.
     */
    private val menuProvider: NordarioMenuProvider by inject { parametersOf(this, navController) }

    lateinit var navController: NavController

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * The home button is enabled on the confirm fragment, or on any destination when the document
     * type is not IndividualNumberCard. For example, with IndividualNumberCard on the front/back
     * screen it is disabled.
     */
    private fun onDestinationChanged(
        navController: NavController,
        navDestination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            // 個人番号カードの選択画面は、ホームボタンを非活性化
            setHomeButtonEnabled(
                navDestination.id == R.id.shootingNormalCameraMyNumberConfirmFragment ||
                    viewModel.processManagement.getSelectedIdDocumentType() != IdDocumentType.IndividualNumberCard
            )

            title = getString(R.string.nordario__mnCardTutorial_pageTitle)
        }
    }

    /**
     * This applies the same rule as the home button. With IndividualNumberCard selected and the
     * current destination not the confirm fragment, the press is swallowed; otherwise the default
     * back handling runs.
     */
    override fun onBackPressed() {
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.shootingNormalCameraMyNumberConfirmFragment &&
            viewModel.processManagement.getSelectedIdDocumentType() == IdDocumentType.IndividualNumberCard
        ) {
            // 個人番号カードの選択画面の場合、戻るボタンイベントを無視
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeUIColorsIfSDK(
            R.id.toolbar,
            listOf(R.id.faq, R.id.shooting_help, R.id.close)
        )
        val binding =
            DataBindingUtil.setContentView<ToolbarBinding4>(
                this,
                R.layout.nordario__activity_mynumber_camera_confirm_fallback
            )
        // An absent "key_process" extra gives null, and casting null to the non-null ShootingData
        // throws, so the activity requires this extra.
        val shootingData = intent.getSerializableExtra("key_process") as ShootingData
        val navGraphId = R.navigation.nordario__shooting_normal_camera_my_number
        val frontBackArgs = ShootingNormalCameraFrontBackFragmentArgs(shootingData).toBundle()

        // The graph is set here with the front/back arguments as its start arguments, before the
        // listener and menu provider below use navController.
        navController = Navigation.findNavController(this, R.id.nav_mynumber_camera_confirm_fallback_container).apply {
            setGraph(navGraphId, frontBackArgs)
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        navController.addOnDestinationChangedListener(::onDestinationChanged)
        lifecycle.addObserver(menuProvider)

        // The menu provider's view model receives the same ShootingData that was passed into the
        // graph.
        menuProvider.viewModel.shootingData = shootingData
    }

    /**
     * The default Koin comes from the SDK instance, while koinFor selects one by app type.
     */
    override fun getKoin(): Koin {
        return KoinBootstrap.getSdkKoin(this)
    }

    override fun koinFor(type: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, type)
    }

}
