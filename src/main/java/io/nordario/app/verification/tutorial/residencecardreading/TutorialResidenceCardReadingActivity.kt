/*
 * Hosts a navigation graph for reading a residence card's IC chip, keeping the toolbar title, up
 * arrow and back behaviour in step with the current screen. onCreate hands the shooting data from
 * the launching intent to both view models, builds the graph and then passes an eKYC client to the
 * reading view model. If that client cannot be created, it shows an error instead. New intents
 * reaching the activity are passed to listeners that fragments register through the
 * OnNewIntentListenable methods. Dependencies come from the Koin instance that KoinBootstrap
 * resolves for this activity.
 */
package io.nordario.app.verification.tutorial.residencecardreading

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController

import io.nordario.app.component.nfc.OnNewIntentListenable
import io.nordario.app.component.nfc.OnNewIntentListener
import io.nordario.app.component.nfc.OnNewIntentListenerManager
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.R
import io.nordario.app.verification.showErrorMessage
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarConstraintBinding
import io.nordario.app.verification.nfc.residencecard.ReadResidenceCardViaNfcViewModel
import io.nordario.app.verification.tutorial.BackType
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class TutorialResidenceCardReadingActivity : AppCompatActivity(),
    OnNewIntentListenable,
    AppKoinProvider {

    private val tutorialViewModel: TutorialResidenceCardReadingViewModel by viewModel()
    private val readResidenceCardViewModel: ReadResidenceCardViaNfcViewModel by viewModel()

    private val binding: ToolbarConstraintBinding by dataBinding(
        layoutResId = R.layout.nordario__activity_tutorial_residence_card_reading
    )
    private lateinit var navController: NavController
    /**
     * Both this navigator and the eKYC client below are created lazily with this activity as a
     * parameter, so their Koin definitions run on first access, not at construction.
     */
    private val navigator by inject<ActivityNavigator> { parametersOf(this) }
    private val nordarioMenuProvider by inject<NordarioMenuProvider> {
        parametersOf(this, null)
    }
    private val sdkEventSender by inject<SDKEventManager>()
    private val itrustEkycClient by inject<ItrustEkycClient> {
        parametersOf(this)
    }
    /**
     * Holds the listeners registered by fragments; it is emptied in onDestroy so that no listener
     * outlives the activity.
     */
    private val onNewIntentListenerManager = OnNewIntentListenerManager()
    /**
     * Exposes this activity to the AppKoinProvider contract.
     */
    override val appCompatActivity: AppCompatActivity = this

    /**
     * Must run after the toolbar binding exists; onCreate calls it before the navigation graph is
     * set, so onDestinationChanged can later find supportActionBar.
     */
    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun onDestinationChanged(
        @Suppress("UNUSED_PARAMETER") controller: NavController,
        destination: NavDestination,
        @Suppress("UNUSED_PARAMETER") arguments: Bundle?,
    ) {
        // The PIN-entry and reading screens share one title, the fallback tutorial gets its own,
        // and every other destination falls back to the common tutorial title.
        val displayTitle = when (destination.id) {
            R.id.inputIdFragment,
            R.id.readResidenceCardViaNfcFragment ->
                getString(R.string.nordario__nfcRCNumber_pageTitle)
            else -> {
                val title = when (destination.id) {
                    R.id.tutorialFallbackFragment ->
                        R.string.nordario__nfcDLTutorial_pageTitle
                    else ->
                        R.string.nordario__commonNfcMNTutorial_pageTitle
                }
                getString(title)
            }
        }

        supportActionBar?.let { actionBar ->
            actionBar.title = displayTitle
            // Hides the up arrow on the fallback tutorial, where back is ignored, so the toolbar
            // does not offer an action that does nothing.
            actionBar.setDisplayHomeAsUpEnabled(destination.id != R.id.tutorialFallbackFragment)
        }
    }

    override fun addOnNewIntentListener(listener: OnNewIntentListener) {
        onNewIntentListenerManager.register(listener)
    }

    override fun removeOnNewIntentListener(listener: OnNewIntentListener) {
        onNewIntentListenerManager.unregister(listener)
    }

    override fun onBackPressed() {
        // Back does nothing on the fallback tutorial screen
        val backType = when (navController.currentDestination?.id) {
            // Both PIN screens step back one screen, while any other non-fallback screen unwinds
            // to the fallback tutorial, which stays on the stack because inclusive is false.
            R.id.readingNfcInputPinFragment, R.id.readingNfcInputPin2Fragment -> BackType.PopBackStack
            R.id.tutorialFallbackFragment -> null
            else -> BackType.BackToTutorial
        }
        when (backType) {
            BackType.PopBackStack -> {
                navController.popBackStack()
            }
            BackType.BackToTutorial -> {
                navController.popBackStack(
                    R.id.tutorialFallbackFragment, false
                )
            }
            null -> Unit
            else -> {
                sdkEventSender.notifyCanceled(Canceled())
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeUIColorsIfSDK(R.id.toolbar, listOf(R.id.faq, R.id.shooting_help, R.id.close))

        setupToolbar()

        // The launching intent must carry a ResidenceCardIcChipReadingShootingData under
        // "key_process"; a missing or differently typed extra makes this cast throw.
        val param = intent.extras?.get("key_process") as ResidenceCardIcChipReadingShootingData
        tutorialViewModel.shootingData = param
        readResidenceCardViewModel.shootingData = param

        navController = findNavController(R.id.nav_fallback_container)
        navController.setGraph(R.navigation.nfc_residence_card)
        // Registered after setGraph, so the listener is called at once for the start destination
        // and the title is correct on first display.
        navController.addOnDestinationChangedListener(::onDestinationChanged)

        // Lets the menu provider follow this activity's lifecycle.
        lifecycle.addObserver(nordarioMenuProvider)

        // Show an error and go back when the eKYC client cannot be created
        val itrustEkycClient = try {
            // Reading the lazy property is what triggers Koin creation, so a failing definition
            // shows up here as InstanceCreationException. The error callback then runs the normal
            // back handling, and return skips handing a client to the reading view model.
            this@TutorialResidenceCardReadingActivity.itrustEkycClient
        } catch (e: org.koin.core.error.InstanceCreationException) {
            navigator.showErrorMessage(
                message = getString(R.string.nordario__common_popupDescription_unsupportedMethod)
            ) {
                onBackPressed()
            }
            return
        }
        readResidenceCardViewModel.onCreateActivity(itrustEkycClient)
    }

    override fun onDestroy() {
        onNewIntentListenerManager.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is dropped rather than forwarded to the listeners.
        intent ?: return
        onNewIntentListenerManager.sendEvent(intent)
    }

    /**
     * getKoin serves SDK lookups, while koinFor picks the container for a given AppType, both
     * through KoinBootstrap for this activity.
     */
    override fun getKoin() = KoinBootstrap.getSdkKoin(this@TutorialResidenceCardReadingActivity)
    override fun koinFor(appType: AppType) =
        KoinBootstrap.resolveKoin(this@TutorialResidenceCardReadingActivity, appType)
}
