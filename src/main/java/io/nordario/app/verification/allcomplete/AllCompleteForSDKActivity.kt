/*
 * Shows the SDK's "all complete" screen: it makes the toolbar the action bar, recolours the
 * toolbar and its icons when running as an SDK, loads the all-complete navigation graph into its
 * container and connects the action bar's up arrow to that graph. The lateinit navController is
 * set in onCreate, and both the up handler and the back handler depend on it. Back presses are
 * swallowed while the single top-level destination is showing.
 */
package io.nordario.app.verification.allcomplete

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.R.navigation as NavigationIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.databinding.ToolbarLayoutBinding4
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK

class AllCompleteForSDKActivity() : AppCompatActivity() {

    private val binding by dataBinding<ToolbarLayoutBinding4>(LayoutIds.nordario__activity_all_complete_for_sdk)

    private lateinit var navController: NavController

    /**
     * This set is used twice: by the back-press check and by the AppBarConfiguration, so the up
     * arrow is hidden on allCompleteForSdkFragment.
     */
    private val topLevelDestinationIds = setOf(
        ViewIds.allCompleteForSdkFragment,
    )

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    // Back is ignored while a top-level destination is shown.
    override fun onBackPressed() {
        // If currentDestination is null, its id never matches the set, so back falls through to
        // the default handling.
        if (topLevelDestinationIds.none { it == navController.currentDestination?.id }) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeUIColorsIfSDK(ViewIds.toolbar, listOf(ViewIds.faq, ViewIds.shooting_help, ViewIds.close))

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // The graph is set in code, so the container in the activity layout must start with no
        // graph of its own.
        navController = Navigation.findNavController(this, ViewIds.nav_all_complete_container).apply {
            setGraph(NavigationIds.all_complete_for_sdk)
        }

        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }
}
