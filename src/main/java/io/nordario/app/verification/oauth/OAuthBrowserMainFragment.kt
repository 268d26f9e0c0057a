/*
 * Runs an OAuth step in an external browser and reports the outcome through a navigator. On view
 * creation it checks that the activity-scoped view model has shooting data and a current process,
 * starts loading the main page, and observes two one-shot events: a URL to open and a completed
 * result. Opening a URL picks a browser provider and binds a Custom Tabs service connection, which
 * is kept so onDestroy can unbind it. A flag set through setResumePending makes the next onResume
 * tell the view model that the browser was dismissed.
 */
package io.nordario.app.verification.oauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.androidbrowserhelper.trusted.TwaProviderPicker
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ViewOnlyBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class OAuthBrowserMainFragment : Fragment(), AppKoinProvider {

    private val binding: ViewOnlyBinding by dataBinding(LayoutIds.nordario__fragment_oauth_browser_main)

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * anything else using the same activity.
     */
    internal val viewModel: OAuthViewModel by activityViewModel()
    private var customTabsConnection: CustomTabsServiceConnection? = null
    /**
     * The navigator is created with this fragment as its parameter.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    // Any failure in a launched coroutine ends the flow with a failed result.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        navigator.showOAuthBrowserResult(success = false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        // Unbinds only while a connection is still held; after clearCustomTabsConnection the field
        // is null and nothing is unbound here.
        customTabsConnection?.let {
            activity?.unbindService(it)
        }
        super.onDestroy()
    }

    /**
     * Whether [OAuthViewModel.onDismissedBrowser] has to be run on the next resume.
     */
    private var resumePending: Boolean = false

    override fun onPause() {
        Timber.d("onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)

        // The flag is cleared before launching, so a later resume does not report the dismissal a
        // second time.
        if (resumePending) {
            resumePending = false
            lifecycleScope.launch(exceptionHandler) {
                viewModel.onDismissedBrowser()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK()
        val shootingData = viewModel.shootingData
        // If either value is missing, the dead-end error is shown and no loading starts and no
        // observers are registered.
        if (shootingData == null || viewModel.processManagementUseCase.currentProcess()?.id == null) {
            navigator.showDeadEndError()
            return
        }
        lifecycleScope.launch(exceptionHandler) {
            viewModel.onLoadMainPage()
        }
        viewModel.resultCompletedData.observe(viewLifecycleOwner, Observer { event: Event<Boolean> ->
            event.getContentIfNotHandled()?.let {
                navigator.showOAuthBrowserResult(success = it)
            }
        })
        viewModel.openUrlEventData.observe(viewLifecycleOwner, Observer { event: Event<String> ->
            event.getContentIfNotHandled()?.let { openUrl ->
                connectToUrl(openUrl, BrowserNavigationCallback(this))
            }
        })
    }

    internal fun clearCustomTabsConnection() {
        customTabsConnection = null
    }

    internal fun setResumePending() {
        resumePending = true
    }

    private fun connectToUrl(url: String, callback: BrowserNavigationCallback) {
        val activity = activity ?: return

        // When no provider is found, the method returns without binding or reporting anything.
        val targetPackage = TwaProviderPicker.pickProvider(activity.packageManager).provider ?: return

        Timber.d("connectToURL: package=$targetPackage")

        val connection = BrowserServiceConnection(fragment = this, targetUrl = url, navigationCallback = callback)
        // Stored before binding so that onDestroy can unbind this connection.
        customTabsConnection = connection
        CustomTabsClient.bindCustomTabsService(activity, targetPackage, connection)
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, type)
    }
}
