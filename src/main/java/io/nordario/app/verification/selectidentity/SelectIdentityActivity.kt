/*
 * Hosts the identity-selection screen: it sets up the toolbar, loads the select_identity
 * navigation graph into its container, and registers the menu provider as a lifecycle observer.
 * The view model's flow checks (OAuth or individual number) choose the toolbar title and whether
 * the up arrow shows. They also decide whether back presses do anything. A new intent redraws the
 * action bar and puts a success result into the view model's loadResult. The view model and
 * injected objects are lazy delegates, so each one is resolved the first time onCreate or a later
 * callback uses it.
 */
package io.nordario.app.verification.selectidentity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.R
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ToolbarBinding5
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class SelectIdentityActivity : AppCompatActivity(), AppKoinProvider {

    private val binding by dataBinding<ToolbarBinding5>(R.layout.nordario__activity_select_identity)
    private val viewModel by viewModel<SelectIdentityViewModel>()
    /**
     * The activity itself and a null value are the two parameters passed to the provider's
     * factory.
     */
    private val menuProvider by inject<NordarioMenuProvider>(parameters = { parametersOf(this, null) })
    private val sdkBus by inject<SDKEventManager>()

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour change runs before setSupportActionBar, with the toolbar id and the FAQ,
        // shooting-help and close menu item ids.
        changeUIColorsIfSDK(
            toolbarId = R.id.toolbar,
            menuItemResIds = listOf(R.id.faq, R.id.shooting_help, R.id.close)
        )
        setSupportActionBar(binding.toolbar)
        updateActionBar()
        // The toolbar's navigation icon goes through onBackPressed, so it follows the same
        // individual-number rule as the system back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        findNavController(R.id.nav_select_identity_container).setGraph(R.navigation.select_identity)
        lifecycle.addObserver(menuProvider)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        updateActionBar()
        // Sets loadResult to a success that wraps Unit each time a new intent reaches this running
        // activity.
        viewModel.loadResult.value = Result.success(Unit)
    }

    override fun onBackPressed() {
        // In the individual-number flow the back press is swallowed: no cancel event is sent and
        // the activity stays open.
        if (!viewModel.isIndividualNumberFlow())
            // The cancel notification goes out first, and only then does the default back handling
            // run.
            sdkBus.notifyCanceled(Canceled()).also { super.onBackPressed() }
    }

    private fun updateActionBar() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            // The up arrow is hidden exactly when back presses are ignored, which keeps the
            // visible affordance matching the behaviour.
            setDisplayHomeAsUpEnabled(viewModel.isIndividualNumberFlow().not())
            setTitle(
                getString(
                    if (viewModel.isOAuthFlow())
                        R.string.nordario__bankSelect_pageTitle
                    else (if (viewModel.isIndividualNumberFlow())
                        R.string.nordario__mnSelect_pageTitle
                    else
                        R.string.nordario__docSelect_pageTitle)
                )
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
