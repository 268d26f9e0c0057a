/*
 * Hosts the SDK verification flow on a screen that holds only a toolbar. onCreate recolors the
 * toolbar and its FAQ, shooting-help and close items, then installs the toolbar as the action bar.
 * It then reads VerificationParams from the launching intent and starts the navigation graph with
 * them as arguments.
 */
package io.nordario.sdk.view.navigator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.StringIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.databinding.ToolbarOnlyBinding2
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK

internal class SDKProcessFlowActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val binding: ToolbarOnlyBinding2 by dataBinding(layoutResId = LayoutIds.nordario__activity_process_flow)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUIColorsIfSDK(
            toolbarId = ViewIds.toolbar,
            menuItemResIds = listOf(ViewIds.faq, ViewIds.shooting_help, ViewIds.close)
        )
        setSupportActionBar(
            binding.toolbar
        )
        // If the extra is missing, this yields null, which is passed on unchanged. An extra of
        // another type would throw on the cast.
        val verificationParams = intent.getSerializableExtra("key_verification_params") as VerificationParams?
        val navController =
            findNavController(ViewIds.nav_sdk_process_flow_container)
        // Setting the graph together with an arguments bundle is how verificationParams reach the
        // start destination through SDKProcessFlowArgs.
        navController.setGraph(
            StringIds.nordario__sdk_process_flow,
            SDKProcessFlowArgs(verificationParams = verificationParams).toBundle()
        )
    }

    // Back navigation is disabled while the flow is running.
    override fun onBackPressed() {
    }
}
