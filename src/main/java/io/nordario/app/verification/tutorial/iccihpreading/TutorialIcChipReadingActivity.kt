/*
 * Hosts the tutorial flow for reading an IC chip over NFC inside a navigation graph. The shooting
 * data from the launching intent goes to both view models and becomes the start arguments of the
 * graph. A destination listener keeps the toolbar title and up arrow in step with the current
 * screen. Back presses are routed by destination. New intents are passed on to registered
 * listeners through a manager that is emptied when the activity is destroyed.
 */
package io.nordario.app.verification.tutorial.iccihpreading

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import io.nordario.app.component.nfc.OnNewIntentListenable
import io.nordario.app.component.nfc.OnNewIntentListener
import io.nordario.app.component.nfc.OnNewIntentListenerManager
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.StringIds
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.showErrorMessage
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarLayoutBinding5
import io.nordario.app.verification.nfc.icchipreading.ReadIcChipViaNfcViewModel
import io.nordario.app.verification.tutorial.BackType
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.error.InstanceCreationException
import org.koin.core.parameter.parametersOf

/**
 * Every non-null intent that reaches onNewIntent is passed to the listeners registered through
 * addOnNewIntentListener.
 */
class TutorialIcChipReadingActivity : AppCompatActivity(), OnNewIntentListenable, AppKoinProvider {

    private val tutorialViewModel: TutorialIcChipReadingViewModel by viewModel()
    private val readIcChipViewModel: ReadIcChipViaNfcViewModel by viewModel()

    private val binding: ToolbarLayoutBinding5 by dataBinding(LayoutIds.nordario__activity_tutorial_ic_chip_reading)
    /**
     * Assigned in onCreate once the graph is set; onBackPressed reads it, so it must not run
     * before that point.
     */
    private lateinit var navController: NavController

    private val nordarioMenuProvider: NordarioMenuProvider by inject { parametersOf(this, null) }
    private val activityNavigator: ActivityNavigator by inject { parametersOf(this) }
    private val itrustEkycClient: ItrustEkycClient by inject { parametersOf(this) }

    /**
     * Owned by this activity and cleared in onDestroy, so registrations never outlive it.
     */
    private val onNewIntentListenerManager = OnNewIntentListenerManager()

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // Without an action bar the display options are skipped, but toolbar taps still reach
        // onNavigationClick.
        val actionBar = supportActionBar ?: return
        actionBar.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Toolbar navigation taps use the same destination-based routing as the system back press.
     */
    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val actionBar = supportActionBar ?: return
        val viewModel = tutorialViewModel

        // Both PIN entry screens share the PIN title; every other destination, the fallback screen
        // included, gets the tutorial title.
        val titleId = when (destination.id) {
            ViewIds.readingNfcInputPinFragment,
            ViewIds.readingNfcInputPin2Fragment,
            -> StringResources.nordario__nfcPin_pageTitle

            else -> StringResources.nordario__nfcDLTutorial_pageTitle
        }
        actionBar.title = getString(titleId)
        // On the fallback screen the up arrow shows only when there is no preceding process,
        // mirroring the back rule for that screen.
        actionBar.setDisplayHomeAsUpEnabled(
            destination.id != ViewIds.tutorialFallbackFragment ||
                viewModel.processManagementUseCase.preProcess() == null
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        val currentDestination = navController.currentDestination?.id
        val viewModel = tutorialViewModel
        // backType is null only on the fallback screen while a preceding process exists, and the
        // when below then does nothing, so back is ignored there.
        val backType: BackType? = when {
            currentDestination == ViewIds.readingNfcInputPinFragment -> BackType.PopBackStack
            currentDestination == ViewIds.readingNfcInputPin2Fragment -> BackType.PopBackStack
            currentDestination == ViewIds.tutorialFallbackFragment -> if (viewModel.processManagementUseCase.preProcess() == null) BackType.SuperOnBackPressed else null
            else -> BackType.BackToTutorial
        }
        when (backType) {
            BackType.PopBackStack -> navController.popBackStack()
            BackType.SuperOnBackPressed -> super.onBackPressed()
            // With inclusive set to false, the fallback screen stays on the stack and everything
            // above it is popped. For example, a stack of fallback, A, B becomes just fallback
            // after back is pressed on B.
            BackType.BackToTutorial -> navController.popBackStack(
                ViewIds.tutorialFallbackFragment,
                false
            )

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeUIColorsIfSDK(
            ViewIds.toolbar,
            listOf(
                ViewIds.faq,
                ViewIds.shooting_help,
                ViewIds.close
            )
        )

        setupToolbar()

        // A missing or wrongly typed extra makes this non-null cast throw, and onCreate stops
        // here.
        val icShootingData = intent.extras?.get("key_process") as ICReadingShootingData
        tutorialViewModel.shootingData = icShootingData
        readIcChipViewModel.shootingData = icShootingData

        // The same shooting data given to the view models is passed as the arguments of the
        // graph's start screen.
        navController = Navigation.findNavController(this, ViewIds.nav_fallback_container)
        navController.setGraph(
            StringIds.nfc_ic_chip,
            TutorialIcChipReadingFragmentArgs(icShootingData).toBundle()
        )
        // The navigation library calls a new listener at once with the current destination, so the
        // title and up arrow are set for the start screen too.
        navController.addOnDestinationChangedListener(::onDestinationChanged)
        lifecycle.addObserver(nordarioMenuProvider)

        // The lazy inject delegate builds the client on first access, so a creation failure
        // surfaces here. On failure an error dialog is shown whose click routes back, and
        // onCreateActivity is never called.
        val client: ItrustEkycClient = try {
            itrustEkycClient
        } catch (e: InstanceCreationException) {
            activityNavigator.showErrorMessage(
                message = getString(StringResources.nordario__common_popupDescription_unsupportedMethod),
                onClick = { onBackPressed() }
            )
            return
        }
        readIcChipViewModel.onCreateActivity(client)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no listener can receive intents after teardown.
        onNewIntentListenerManager.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        onNewIntentListenerManager.sendEvent(intent)
    }

    override fun addOnNewIntentListener(listener: OnNewIntentListener) {
        onNewIntentListenerManager.register(listener)
    }

    override fun removeOnNewIntentListener(listener: OnNewIntentListener) {
        onNewIntentListenerManager.unregister(listener)
    }

    /**
     * Supplies the SDK Koin container for this activity, while koinFor resolves a container for
     * the given app type.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin =
        KoinBootstrap.resolveKoin(this, appType)

    override val appCompatActivity: AppCompatActivity = this
}
