/*
 * Activity for the common error screen. It reads an ErrorMessage from the intent extra
 * "error_message", shows its toolbar title, and starts a navigation graph with that message passed
 * as CommonErrorFragmentArgs. Koin lookups go through KoinBootstrap, with the SDK container as the
 * default. At the end of onCreate the menu provider is registered as a lifecycle observer.
 */
package io.nordario.app.verification.common.error

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.StringIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.common.menu.NordarioMenuProvider
import io.nordario.app.verification.databinding.ConstraintToolbarBinding2
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class CommonErrorActivity : AppCompatActivity(), AppKoinProvider {
    
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    private val binding: ConstraintToolbarBinding2 by dataBinding(LayoutIds.nordario__activity_common_error)
    /**
     * Created on first access, which is the addObserver call in onCreate, with this activity and
     * null as the Koin parameters.
     */
    private val menuProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<NordarioMenuProvider> { parametersOf(this, null) }
    }
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(
                this,
                it
            )
        }
        supportActionBar?.let {
            // The cast throws if the extra is missing or is not an ErrorMessage, because null does
            // not cast to the non-null type.
            val errorMessage = intent.extras?.get("error_message") as ErrorMessage
            it.title = getString(errorMessage.toolBarTitle)
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    private fun onNavigationClick(
        activity: CommonErrorActivity,
        view: View
    ) {

    }
    /**
     * The back press is consumed without calling super, so it does not finish the activity.
     */
    override fun onBackPressed() {
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUIColorsIfSDK(ViewIds.toolbar, listOf(ViewIds.faq, ViewIds.close))
        setupToolbar()

        val navController = findNavController(ViewIds.nav_common_error_container)
        val errorMessage = intent.extras?.get("error_message") as ErrorMessage
        val args = CommonErrorFragmentArgs(errorMessage).toBundle()
        navController.setGraph(StringIds.nordario__common_error, args)

        lifecycle.addObserver(menuProvider)
    }
}
