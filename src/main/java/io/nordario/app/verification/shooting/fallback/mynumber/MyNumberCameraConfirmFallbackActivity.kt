/*
 * Runs a fallback capture-and-confirm flow. It reads the ShootingData passed in the launching
 * intent under "key_process" and gives it to ShootingFallbackViewModel, along with a use case
 * resolved for that data. It then starts the shooting_fallback_camera navigation graph with the
 * same data as its arguments. The toolbar's up arrow and title follow the current destination.
 * Back navigation is blocked on the camera page; on other pages it clears the current card's
 * images before popping. Koin lookups go through KoinBootstrap.
 */
package io.nordario.app.verification.shooting.fallback.mynumber

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.verification.LayoutIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarBinding4
import io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraFragmentArgs
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class MyNumberCameraConfirmFallbackActivity : AppCompatActivity(), AppKoinProvider {
    private lateinit var navController: NavController
    private val viewModel by viewModel<MyNumberCameraConfirmFallbackViewModel>()
    /**
     * Assigned in onCreate; onBackPressed reads it, so it must not run before onCreate.
     */
    private lateinit var shootingFallbackViewModel: ShootingFallbackViewModel
    private val menuProvider: NordarioMenuProvider by inject {
        // Passes this activity and a null second argument to the provider's Koin definition.
        parametersOf(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUIColorsIfSDK(
            ViewIds.toolbar,
            listOf(ViewIds.faq, ViewIds.shooting_help, ViewIds.close)
        )

        DataBindingUtil.setContentView<ToolbarBinding4>(
            this,
            LayoutIds.nordario__activity_mynumber_camera_confirm_fallback
        ).also { binding ->
            val shootingProcess = intent.getSerializableExtra("key_process") as ShootingData
            // The use case is assigned before setShootingData is called on the same instance.
            shootingFallbackViewModel = getViewModel<ShootingFallbackViewModel>().also {
                @Suppress("UNCHECKED_CAST")
                it.shootingFallbackUseCase =
                    requireNotNull(with(ViewModelModule) { resolveShootingFallback(shootingProcess) }) as ShootingFallbackUseCase<ShootingImage>
                it.setShootingData(shootingProcess)
            }
            navController = findNavController(ViewIds.nav_mynumber_camera_confirm_fallback_container)
            navController.apply {
                // The bundle makes the same ShootingData available as the start destination's
                // arguments.
                setGraph(
                    R.navigation.shooting_fallback_camera,
                    ShootingFallBackCameraFragmentArgs(shootingProcess).toBundle(),
                )
            }
            binding.apply {
                setSupportActionBar(toolbar)
                toolbar.setNavigationOnClickListener { handleNavigationClick(this@MyNumberCameraConfirmFallbackActivity, it) }
                supportActionBar?.setDisplayShowHomeEnabled(true)
            }
            // NavController also calls a newly added listener for the current destination, so the
            // title and up arrow are set right after the graph starts.
            navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
                onDestinationChanged(this, controller, destination, arguments)
            }

            // The menu provider follows this activity's lifecycle events.
            lifecycle.addObserver(menuProvider)
        }
    }

    private fun onDestinationChanged(
        activity: MyNumberCameraConfirmFallbackActivity,
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        activity.supportActionBar?.apply {
            with(viewModel) { setDisplayHomeAsUpEnabled(destination.id != fallbackCameraFragmentId) }// first page is not back-able
            title = getString(
                when (destination.id) {
                    viewModel.fallbackCameraFragmentId ->
                        StringResources.nordario__mnCardBackCapture_pageTitle
                    viewModel.fallbackCameraConfirmFragmentId ->
                        StringResources.nordario__mnCardBackConfirm_pageTitle
                    else ->
                        StringResources.nordario__mnCardBackConfirm_pageTitle
                }
            )
        }
    }

    private fun handleNavigationClick(activity: MyNumberCameraConfirmFallbackActivity, view: View?) {
        // The when has only an else branch, so a toolbar navigation click always acts like system
        // back.
        when {
            else -> activity.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // back is ignored on the camera page
        if (navController.currentDestination?.id != viewModel.fallbackCameraFragmentId) {
            // If there is no current card data, nothing is cleared and back still proceeds.
            shootingFallbackViewModel.getCurrentCardData()?.run {
                clearImages()
            }
            super.onBackPressed()
        }
    }

    /** Dependencies come from the SDK's Koin instance, not the global one. */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Picks a Koin instance per AppType, unlike getKoin, which always returns the SDK instance.
     */
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
