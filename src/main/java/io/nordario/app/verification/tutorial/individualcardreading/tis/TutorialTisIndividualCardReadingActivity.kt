/*
 * Hosts a navigation graph for a card-reading tutorial and routes the back button through it. On
 * creation it reads the shooting data from the launch intent, hands it to the view model and
 * passes it as the graph's start arguments. Back presses on the fallback screen report a
 * cancellation to the SDK event bus and then close the activity. Back presses elsewhere return to
 * the fallback screen. A lifecycle-observing menu provider is attached, and Koin lookups go
 * through KoinBootstrap.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ActivityToolbarBinding
import io.nordario.app.verification.tutorial.BackType
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin

class TutorialTisIndividualCardReadingActivity : AppCompatActivity(), AppKoinProvider {
    private val viewModel by viewModel<TutorialTisIndividualCardReadingViewModel>()
    private val binding: ActivityToolbarBinding by dataBinding(R.layout.nordario__activity_tutorial_tis_individual_card_reading)
    /**
     * Set only in onCreate, after the graph is installed, so onBackPressed depends on onCreate
     * having finished.
     */
    private lateinit var navController: NavController

    private val menuProvider: NordarioMenuProvider by inject { parametersOf(this, null) }
    private val eventBus: SDKEventManager by inject()

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        supportActionBar?.run {
            val title = getString(R.string.nordario__commonNfcMNTutorial_pageTitle)
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }


    override fun onBackPressed() {
        // A null current destination does not match the fallback id, so it falls into the
        // return-to-fallback case.
        val destinationId = navController.currentDestination?.id
        // Leaving from the fallback screen cancels the flow; elsewhere return to the fallback screen.
        val backType = if (destinationId == R.id.tutorialFallbackFragment) {
            BackType.SuperOnBackPressed
        } else {
            BackType.BackToTutorial
        }
        when (backType) {
            BackType.PopBackStack -> navController.popBackStack()
            BackType.SuperOnBackPressed -> {
                // The cancellation is sent before the activity finishes, so SDK listeners hear of
                // it even though the screen is closing.
                eventBus.notifyCanceled(Canceled())
                super.onBackPressed()
            }
            // Passing false keeps the fallback fragment on the stack and pops only what sits above
            // it, so it becomes the visible screen.
            BackType.BackToTutorial -> navController.popBackStack(R.id.tutorialFallbackFragment, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUIColorsIfSDK(R.id.toolbar, listOf(R.id.faq, R.id.shooting_help, R.id.close))
        setupToolbar()
        val bundle = intent.extras
        // The non-null cast throws if the extras bundle or the "key_process" entry is missing, so
        // callers must always supply it.
        val shootingData = bundle?.get("key_process") as IndividualCardReadingTisShootingData
        viewModel.shootingData = shootingData
        val controller = findNavController(R.id.nav_fallback_container)
        // The graph receives the same shooting data as its start arguments, so fragments can read
        // it without going through the view model.
        controller.setGraph(
            R.navigation.nordario__nfc_tis_individual_card,
            TutorialTisIndividualCardReadingFragmentArgs(shootingData).toBundle()
        )
        navController = controller
        lifecycle.addObserver(menuProvider)
    }

    /**
     * Plain Koin lookups in this activity resolve against the SDK container.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
