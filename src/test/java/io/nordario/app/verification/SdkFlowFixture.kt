package io.nordario.app.verification

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.NordarioVerificationSDK
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration
import stubs.server.StubApiServer

/**
 * The SDK as the flow tests drive it: set up as at app start, its listener recording the outcomes
 * in [events] ("submitted", "completed", or the canceling exception's class name), and the stand-in
 * API server knowing publicId pub_1 with token token_1 and plan plan_1.
 */
class SdkFlowFixture {
    val server = StubApiServer()
    val events = mutableListOf<String>()

    private val listener = object : NordarioVerificationSDK.Listener {
        override fun onDocumentSubmitted() { events += "submitted" }
        override fun onCompleted() { events += "completed" }
        override fun onCanceled(exception: NordarioVerificationException) { events += exception.javaClass.simpleName }
    }

    /**
     * Sets the SDK up; with [processes], also starts the server with plan_1 holding them. Camera
     * screens read the display's rotation, which only an activity context has ([activityContexts]).
     */
    fun start(vararg processes: String, activityContexts: Boolean = false): SdkFlowFixture {
        if (activityContexts) System.setProperty("robolectric.createActivityContexts", "true")
        if (processes.isNotEmpty()) {
            System.setProperty("nordario.api.localhost", "true")
            server.start()
            server.registerVerification("pub_1", mapOf("plan_1" to processes.toList()))
            server.registerSdkToken("token_1", "pub_1")
        }
        // Android creates the manifest's providers at process start; Robolectric's statics outlive a test.
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
        // ML Kit keeps its context in a static too: its provider starts once.
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        NordarioVerificationSDK.init()
        NordarioVerificationSDK.registerListener(listener)
        return this
    }

    fun stop() {
        System.clearProperty("robolectric.createActivityContexts")
        NordarioVerificationSDK.unregisterListener()
        // The SDK's memory outlives the test: a screen of the next test that goes on in the flow would
        // otherwise go on from this test's submission (and complete it against a stopped server).
        SdkContextHolder.sdkKoinApplication.value.koin.get<ProcessManagementUseCase>().clear()
        server.stop()
    }

    /** Opens the SDK's process flow as NordarioVerificationSDK.start does. */
    internal fun startFlow(token: String = "token_1", plans: List<Plan> = listOf(Plan("plan_1", null, null))): SDKProcessFlowActivity =
        Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams(token, "pub_1", plans)),
        ).setup().get()

    /** Runs the main looper until [done] holds; the API calls run on other threads. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A device with NFC, switched on, as the context the SDK keeps sees it. */
    fun nfcOn() {
        val context = SdkContextHolder.appContext!!
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
    }

    /** A card held to the phone once the reading sheet is up: the reader's intent reaches [screen]. */
    fun tapCard(screen: ActivityController<*>) {
        shadowOf(Looper.getMainLooper()).idle()
        screen.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
    }

    /** Waits for [host]'s [destination], then lets it settle a second (clicks within 100 ms of the last are dropped). */
    fun at(host: NavHostFragment, destination: Int) {
        idleUntil { host.navController.currentDestination?.id == destination }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The screen that [from] starts next. */
    fun next(from: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no screen was started")
    }
}
