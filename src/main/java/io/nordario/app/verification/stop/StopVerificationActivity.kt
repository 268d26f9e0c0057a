/*
 * Hosts the stop-verification screen. It binds its layout, installs the toolbar as the action bar,
 * and passes the toolbar and three view ids to changeUIColorsIfSDK. It then sets the navigation
 * graph with the intent's StopVerificationData as the start arguments. The back button is ignored.
 */
package io.nordario.app.verification.stop

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.StringIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.databinding.ToolbarBaseBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK

class StopVerificationActivity : AppCompatActivity() {

    private val binding: ToolbarBaseBinding by dataBinding(LayoutIds.nordario__activity_stop_verification)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            // Keeps the home icon visible but without the up arrow.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)

            // SDK用途の場合、とUIのcolorを変更する
            this@StopVerificationActivity.changeUIColorsIfSDK(
                ViewIds.toolbar,
                listOf(
                    ViewIds.faq,
                    ViewIds.shooting_help,
                    ViewIds.close,
                )
            )
        }

        // Requires a StopVerificationData extra under "key_process". If it is missing or of
        // another type, onCreate throws IllegalArgumentException before the graph is set.
        Navigation.findNavController(this, ViewIds.nav_stop_verification_container)
            .setGraph(
                StringIds.nordario__shooting_stop,
                StopVerificationFragmentArgs(
                    (intent?.getSerializableExtra("key_process") as? StopVerificationData)
                        ?: throw IllegalArgumentException("StopVerificationDataが必要です")
                ).toBundle()
            )
    }

    override fun onBackPressed() {
        // 何もしない
    }
}
