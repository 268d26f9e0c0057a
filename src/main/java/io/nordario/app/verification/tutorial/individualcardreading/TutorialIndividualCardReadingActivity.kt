/*
 * Runs the NFC individual-card reading flow: it loads the shooting data from the launch intent or
 * from saved state, gives it to both view models, and starts a navigation graph with it as the
 * argument. It then passes the eKYC client to the reading view model. NFC intents that reach
 * onNewIntent are forwarded to listeners that fragments register through OnNewIntentListenable,
 * and the listeners are cleared on destroy. Back presses and toolbar navigation share one path
 * that picks a back behavior from the current destination. The data is saved under the key that
 * getShootingData reads when the activity is recreated.
 */
package io.nordario.app.verification.tutorial.individualcardreading

import android.content.Intent
import android.os.Build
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
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.ActivityNavigator
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ConstraintToolbarBinding
import io.nordario.app.verification.nfc.individualcard.ReadIndividualCardViaNfcViewModel
import io.nordario.app.verification.tutorial.BackType
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager
import io.nordario.app.verification.showErrorMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.error.InstanceCreationException
import org.koin.core.parameter.parametersOf

class TutorialIndividualCardReadingActivity : AppCompatActivity(),
    OnNewIntentListenable,
    AppKoinProvider {
    private lateinit var navController: NavController

    private val tutorialViewModel: TutorialIndividualCardReadingViewModel by viewModel()

    private val readIndividualCardViewModel: ReadIndividualCardViaNfcViewModel by viewModel()

    private val binding: ConstraintToolbarBinding by dataBinding(R.layout.nordario__activity_tutorial_individual_card_reading)

    /**
     * Koin resolves this lazily on first access and passes the activity as its parameter.
     */
    private val navigator: ActivityNavigator by inject { parametersOf(this) }

    private val menuProvider: NordarioMenuProvider by inject { parametersOf(this, null) }

    private val eventSender: SDKEventManager by inject()

    /**
     * Because inject is lazy, this client is only created when onCreate first reads it, so a
     * creation failure surfaces inside that try block.
     */
    private val ekycClient: ItrustEkycClient by inject { parametersOf(this) }

    /**
     * Holds listeners registered by fragments until they unregister themselves or onDestroy clears
     * them.
     */
    private val intentListenerManager = OnNewIntentListenerManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUIColorsIfSDK(
            R.id.toolbar,
            listOf(
                R.id.faq,
                R.id.shooting_help,
                R.id.close
            )
        )
        setupToolbar()

        // A missing launch extra is only logged here, for diagnosis; the actual read happens in
        // getShootingData below.
        if (intent.extras == null || intent.extras?.get("key_process") == null) {
            Timber.i("onCreate intent.extras=${intent.extras}, intent.extras?.get(KEY_PROCESS)=${intent.extras?.get("key_process")}")
            Analyzer.logEvent(
                TutorialIndividualCardReadingActivity::class.java.simpleName,
                "intent_extras",
                "intent.extras=${intent.extras}, intent.extras?.get(KEY_PROCESS)=${intent.extras?.get("key_process")}"
            )
        }

        // A null result, such as saved state without the key or with a different type stored under
        // it, stops creation with IllegalArgumentException.
        val individualCardReadingShootingData =
            getShootingData(savedInstanceState) ?: throw IllegalArgumentException("getShootingData(savedInstanceState)")
        // Both view models receive the same instance before the graph is set, so fragments created
        // by the graph can already read it.
        tutorialViewModel.shootingData = individualCardReadingShootingData
        readIndividualCardViewModel.shootingData = individualCardReadingShootingData

        // The argument bundle goes to the graph's start destination, and the listener refreshes
        // the toolbar title on every destination change.
        this.navController = findNavController(R.id.nav_fallback_container).apply {
            setGraph(
                R.navigation.nfc_individual_card,
                TutorialIndividualCardReadingFragmentArgs(individualCardReadingShootingData).toBundle(),
            )
            addOnDestinationChangedListener { controller, destination, arguments ->
                updateToolbarTitle(
                    controller,
                    destination,
                    arguments
                )
            }
        }

        lifecycle.addObserver(menuProvider)

        // Reading the lazy property resolves the client here. If creation fails, an
        // unsupported-method error is shown, its button runs the normal back handling, and the
        // early return skips onCreateActivity.
        val client = try {
            ekycClient
        } catch (e: InstanceCreationException) {
            navigator.showErrorMessage(
                getString(R.string.nordario__common_popupDescription_unsupportedMethod),
                onClick = {
                    onBackPressed()
                })
            return
        }
        readIndividualCardViewModel.onCreateActivity(client)
    }

    override fun onDestroy() {
        intentListenerManager.clear()
        super.onDestroy()
    }

    override val appCompatActivity: AppCompatActivity = this

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)

    override fun addOnNewIntentListener(listener: OnNewIntentListener) {
        intentListenerManager.register(listener)
    }

    /**
     * The event is logged even for a null intent, but only a non-null intent is forwarded to the
     * registered listeners.
     */
    override fun onNewIntent(intent: Intent?) {
        Analyzer.logEvent(
            TutorialIndividualCardReadingActivity::class.java.simpleName,
            "onNewIntent",
            intent?.extras.toString()
        )
        super.onNewIntent(intent)
        intent ?: return
        intentListenerManager.sendEvent(intent)
    }

    override fun removeOnNewIntentListener(listener: OnNewIntentListener) {
        intentListenerManager.unregister(listener)
    }

    /**
     * For example, on either PIN input fragment back pops one step, on tutorialFallbackFragment it
     * reports a cancel and leaves the activity, and on any other destination it pops back to
     * tutorialFallbackFragment while keeping that fragment.
     */
    override fun onBackPressed() {
        fun getBackType(): BackType {
            return when (navController.currentDestination?.id) {
                R.id.readingNfcInputPinFragment, R.id.readingNfcInputPin2Fragment -> BackType.PopBackStack
                R.id.tutorialFallbackFragment -> BackType.SuperOnBackPressed
                else -> BackType.BackToTutorial
            }
        }

        when (getBackType()) {
            BackType.PopBackStack -> navController.popBackStack()
            BackType.BackToTutorial -> navController.popBackStack(R.id.tutorialFallbackFragment, false)
            BackType.SuperOnBackPressed -> {
                // The cancel is sent to the SDK event manager before super.onBackPressed closes
                // the screen.
                eventSender.notifyCanceled(Canceled())
                super.onBackPressed()
            }
        }
    }

    /**
     * The key written here must match the key read in getShootingData, or recreation fails at the
     * null check in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.i("onSaveInstanceState=${tutorialViewModel.shootingData}")
        outState.putSerializable(
            "key_save_state_process",
            tutorialViewModel.shootingData
        )
    }

    /**
     * On a first launch the data comes from the intent extra "key_process". On recreation it comes
     * from the saved key with a safe cast, which yields null if the key is absent or holds another
     * type.
     */
    private fun getShootingData(savedInstanceState: Bundle?): IndividualCardReadingShootingData? {
        val shootingData =
            if (savedInstanceState == null) {
                intent.extras?.get("key_process") as IndividualCardReadingShootingData
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(
                    "key_save_state_process",
                ) as? IndividualCardReadingShootingData
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(
                    "key_save_state_process",
                ) as? IndividualCardReadingShootingData
            }
        Timber.i("getShootingData: savedInstanceState=$savedInstanceState, shootingData=$shootingData")
        return shootingData
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon follows the same destination-based rules as the system
        // back press.
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun updateToolbarTitle(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.apply {
            // Only the QR reader destination gets its own title; every other destination,
            // including the signer PIN screen, uses the tutorial title.
            val titleId = when (destination.id) {
                R.id.tutorialFallbackFragment -> R.string.nordario__commonNfcMNTutorial_pageTitle
                R.id.individualCardQrReaderFragment -> R.string.nordario__qrScan_pageTitle
                R.id.inputSignerPinFragment -> R.string.nordario__commonNfcMNTutorial_pageTitle
                else -> R.string.nordario__commonNfcMNTutorial_pageTitle
            }

            title = getString(titleId)
        }
    }
}
