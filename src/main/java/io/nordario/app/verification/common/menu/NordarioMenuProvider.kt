/*
 * Supplies the toolbar options menu for verification screens and acts on its items. onCreateMenu
 * inflates the menu, tints its icons and registers a navigation listener that, like onPrepareMenu,
 * passes the current destination to updateMenuItemVisibility, which picks the visible items from
 * the ViewModel's appType and the shooting destination checks. onMenuItemSelected turns the tapped
 * item into a selection, using the ViewModel's shootingData and the hosting activity's class, and
 * hands it to ActivityNavigator. onCreate connects the ViewModel's submitting and result LiveData
 * to progress, stop and error screens, so the cancel flow started from the close item reports back
 * through those observers.
 */
package io.nordario.app.verification.common.menu

import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.type.normal.isFallback
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.CommonStringIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberActivity
import io.nordario.core.sdk.view.uicolorchanger.changeOptionsMenuIconColorIfSDK
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.Koin
import io.nordario.app.verification.application.KoinBootstrap

internal class NordarioMenuProvider(
    private val activity: AppCompatActivity,
    private val navController: NavHostController?,
) :
    MenuProvider,
    DefaultLifecycleObserver,
    AppKoinProvider {
    /**
     * Resolved lazily through getKoin on first use, with the hosting activity passed as the
     * injection parameter.
     */
    private val navigator: ActivityNavigator by inject { parametersOf(activity) }
    internal val viewModel: NordarioMenuProviderViewModel by inject()
    /**
     * Kept so that a later onCreateMenu call can unregister the listener it added before, leaving
     * at most one listener from this provider on the nav controller.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)


    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(CommonStringIds.shooting_normal_help, menu)
        activity.changeOptionsMenuIconColorIfSDK(
            toolbarId = ViewIds.toolbar,
            menuItemResIds = listOf(
                ViewIds.faq,
                ViewIds.shooting_help,
                ViewIds.close,
            ),
        )
        // The menu can be created again after it is invalidated, so the old listener is removed
        // first; otherwise each recreation would add another listener that still updates an old
        // Menu.
        destinationListener?.let { navController?.removeOnDestinationChangedListener(it) }
        // The listener captures this menu instance and re-applies visibility on every destination
        // change; NavController also calls a newly added listener at once for the current
        // destination, if there is one.
        destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            updateMenuItemVisibility(menu, destination)
        }.also { navController?.addOnDestinationChangedListener(it) }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // With a null navController the destination is null and every shooting check is false, so
        // the Sdk app shows only close and the other AppType shows only FAQ.
        updateMenuItemVisibility(
            menu = menu,
            destination = navController?.currentDestination,
        )
    }

    override fun onMenuItemSelected(menuItem: android.view.MenuItem): Boolean {
        // The inner when turns the item into one selection object and the outer when acts on it;
        // unknown ids and a missing shootingData both become Help, which does nothing.
        when (
            val selected = when (menuItem.itemId) {
                ViewIds.close -> Close.INSTANCE
                ViewIds.faq -> Retry.INSTANCE
                ViewIds.shooting_help -> {
                    viewModel.shootingData?.let { shootingData ->
                        when {
                            // The exact activity class is compared, so a subclass of
                            // ShootingNormalCameraMyNumberActivity falls through to the app type
                            // branch.
                            activity::class == ShootingNormalCameraMyNumberActivity::class ->
                                ShootingNormal(
                                    viewId = ViewIds.nav_mynumber_camera_confirm_fallback_container,
                                    shootingData = shootingData,
                                )

                            else -> when (viewModel.appType) {
                                AppType.Sdk -> {
                                    // In the Sdk app, fallback shooting data opens the fallback
                                    // help, which needs only the container id; other data opens
                                    // the normal help in the same container.
                                    when (shootingData.isFallback()) {
                                        true ->
                                            FallbackMenuItem(
                                                ViewIds.nav_fallback_container,

                                                )

                                        else ->
                                            ShootingNormal(
                                                viewId = ViewIds.nav_fallback_container,
                                                shootingData = shootingData,
                                            )
                                    }
                                }

                                // The other AppType always opens the normal help, whether or not
                                // the data is a fallback.
                                AppType.Trustdockapp ->
                                    ShootingNormal(
                                        viewId = ViewIds.nav_fallback_container,
                                        shootingData = shootingData,
                                    )
                            }
                        }
                    } ?: Help.INSTANCE
                }

                else -> Help.INSTANCE
            }
        ) {
            // Cancellation runs only after the user confirms in the navigator's dialog; progress
            // and the outcome then arrive through the observers registered in onCreate.
            Close.INSTANCE -> navigator.showConfirmCancelVerification {
                viewModel.cancelSubmission()
            }

            is FallbackMenuItem -> navigator.showShootingFallbackHelp(
                viewId = selected.viewId,
            )

            is ShootingNormal ->
                navigator.showShootingNormalHelp(
                    viewId = selected.viewId,
                    shootingData = selected.shootingData,
                )

            Retry.INSTANCE -> navigator.showFaq()
            Help.INSTANCE -> Unit
        }
        // Every item is reported as handled, including ids this provider does not recognise.
        return true
    }

    /**
     * Example: in the Sdk app on the fallback camera destination, FAQ is hidden, help is shown
     * because isShootingFragment is true, and close is hidden; in the other app on the selfie
     * camera, FAQ is hidden and help is shown. An item that findItem cannot find is skipped.
     */
    private fun updateMenuItemVisibility(
        menu: Menu,
        destination: NavDestination?,
    ) {
        menu.findItem(ViewIds.faq)?.run {
            isVisible = when (viewModel.appType) {
                AppType.Sdk -> false
                AppType.Trustdockapp -> !NordarioMenuProviderViewModel.isShootingNormalFragment(
                    destination?.id,
                )
            }
        }
        menu.findItem(ViewIds.shooting_help)?.run {
            isVisible = when (viewModel.appType) {
                AppType.Sdk -> NordarioMenuProviderViewModel.isShootingFragment(
                    destination?.id,
                )

                AppType.Trustdockapp ->
                    NordarioMenuProviderViewModel.isShootingNormalFragment(
                        destination?.id,
                    )
            }
        }
        // Close shows only in the Sdk app and only away from shooting destinations, so there it is
        // never visible together with the help item.
        menu.findItem(ViewIds.close)?.run {
            isVisible = when (viewModel.appType) {
                AppType.Sdk -> !NordarioMenuProviderViewModel.isShootingFragment(
                    destination?.id,
                )

                AppType.Trustdockapp -> false
            }
        }
    }

    /**
     * Runs only once this provider is registered as a lifecycle observer; both observations are
     * tied to owner and stop when it is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.isSubmitting.observe(owner) {
            when (it) {
                true -> navigator.showProgress()
                false -> navigator.hideProgress()
            }
        }
        // A success opens the stop-verification screen and a failure shows its error, so each
        // result leads to exactly one of the two.
        viewModel.result.observe(owner) {
            if (it.isSuccess) navigator.showStopVerification()
            it.exceptionOrNull()?.let { error ->
                navigator.showError(error, null)
            }
        }
        // Forwards the owner's lifecycle events to the navigator, which is itself a lifecycle
        // observer.
        owner.lifecycle.addObserver(navigator)
    }
}
