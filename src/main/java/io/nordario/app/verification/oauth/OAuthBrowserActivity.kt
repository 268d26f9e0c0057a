/*
 * Hosts the OAuth browser flow in a toolbar activity. onCreate styles the toolbar and makes it the
 * action bar, with an up arrow that acts like back. It then attaches the oauth_browser navigation
 * graph and finally hands the launching intent's shooting data to OAuthViewModel. The action bar
 * title follows the view model's activityTitle while the activity's lifecycle is active, and Koin
 * lookups go through KoinBootstrap.
 */
package io.nordario.app.verification.oauth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.R.navigation as NavigationIds
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ToolbarBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin

class OAuthBrowserActivity : AppCompatActivity(), AppKoinProvider {

    private val binding: Lazy<ToolbarBinding> =
            dataBinding(LayoutIds.nordario__activity_oauth_browser)

    private val viewModel: OAuthViewModel by viewModel()

    /* アクティビティビューの設定 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* only for SDK use */
        changeUIColorsIfSDK(ViewIds.toolbar,
                listOf(
                    ViewIds.faq,
                    ViewIds.shooting_help,
                    ViewIds.close
                ))

        // The lazy binding is first resolved here, before setupNavigationConfig looks up the nav
        // container.
        setSupportActionBar(binding.value.toolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        /* 矢印をクリックした場合の処理を設定 */
        binding.value.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }

        // The graph and title observer are set up before shootingData is stored. The as? cast
        // below leaves it null when the "process" extra is missing or of another type.
        setupNavigationConfig()

        /* 撮影データの読み込み */
        @Suppress("DEPRECATION")
        viewModel.shootingData = intent.getSerializableExtra("process") as? OAuthShootingData
    }

    /* return ボタン押下時の処理 */
    fun onNavigationClick(
            @Suppress("UNUSED_PARAMETER") view: View) =
            onBackPressed()

    /* ナビゲーショングラフを設定し、タイトルの変更を監視する */
    private fun setupNavigationConfig()  {
        val navController = findNavController(ViewIds.nav_oauth_browser_container)
        navController.setGraph(NavigationIds.oauth_browser)
        viewModel.activityTitle.observe(this, Observer {
            supportActionBar?.setTitle(it)
        })
    }

    /**
     * Only logs: the new intent is not passed to setIntent, so getIntent and shootingData keep
     * what the creating intent gave.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent($intent)")
    }

    /**
     * Default lookups use the SDK Koin; koinFor picks one by AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin =
            KoinBootstrap.resolveKoin(this, type)
}
