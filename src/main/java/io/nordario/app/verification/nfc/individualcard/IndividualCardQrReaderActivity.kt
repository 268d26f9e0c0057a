/*
 * Hosts the individual card QR reader screens. It installs a toolbar as the action bar with a
 * close icon as the up indicator, sends taps on that icon to back handling, and loads the reader
 * navigation graph into its container. Koin lookups go through KoinBootstrap, either to the SDK
 * instance or to one chosen by app type.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.R
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.ToolbarBindingBase
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK

class IndividualCardQrReaderActivity :
    AppCompatActivity(),
    AppKoinProvider {

    private val binding by dataBinding<ToolbarBindingBase>(R.layout.nordario__activity_individual_card_qr_reader)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the action bar setup and recolors the toolbar along with the faq, shooting
        // help and close views.
        changeUIColorsIfSDK(R.id.toolbar, listOf(R.id.faq, R.id.shooting_help, R.id.close))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.nordario_close_button_black)
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        findNavController(R.id.nav_individual_card_qr_reader_container)
            .setGraph(R.navigation.nordario__individual_card_qr_reader)
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
