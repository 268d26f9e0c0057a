/*
 * Robolectric tests of the React Native bridge module. The module is taken from NordarioPackage,
 * built on a ReactApplicationContext whose event emitter appends each event name and payload to a
 * list. Before each test a local stub API server starts with a registered verification and SDK
 * token. The tests then drive the module through init, start and listener registration, and check
 * the recorded events or the activities it launches. Launches are awaited by polling the main
 * looper, because the configuration fetch runs on other threads.
 */
package com.fenmerex.mobileapp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCaseImpl
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.application.VerificationProvider
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.sdk.SDKEventManager
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.dsl.module
import stubs.server.StubApiServer

/**
 * Does the JS side's part: takes the module from NordarioPackage and calls it as JS would; the
 * device events the module sends are recorded.
 */
@RunWith(RobolectricTestRunner::class)
class NordarioModuleTest {

    /**
     * Filled in emit order by the emitter below; tests compare the whole list, so both order and
     * count matter.
     */
    private val events = mutableListOf<Pair<String, Any?>>()

    private val reactContext = object : ReactApplicationContext(RuntimeEnvironment.getApplication()) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T {
            // Fails the test if the module asks for any JS module other than the device-event
            // emitter.
            assertEquals(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java, jsInterface)
            return DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> events += name to data } as T
        }
    }

    /**
     * single() fails unless the package creates exactly one native module.
     */
    private val module = NordarioPackage().createNativeModules(reactContext).single() as NordarioModule

    private val server = StubApiServer()

    /**
     * Android creates the manifest's providers when the process starts; Robolectric does not, and its
     * statics outlive a test, so the provider is set up once.
     */
    @Before
    fun startProvider() {
        // The SDK's API calls go to the stand-in server, which knows publicId public-1 and its token.
        System.setProperty("nordario.api.localhost", "true")
        server.start()
        // Registers plan-1 for public-1 with document and selfie steps, and maps token-1 to
        // public-1; the start helper's default arguments rely on both.
        server.registerVerification("public-1", mapOf("plan-1" to listOf("nordario_id_document_shooting", "nordario_selfie_shooting")))
        server.registerSdkToken("token-1", "public-1")
        if (SdkContextHolder.appContext == null) Robolectric.setupContentProvider(VerificationProvider::class.java)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun listenerOutcomesReachJs() {
        module.init()
        module.registerListener()
        val manager = SdkContextHolder.sdkKoinApplication.value.koin.get<SDKEventManager>()
        // Each registered listener gets a submitted callback and then a completed one. A cancel
        // carrying HTTP 401 is expected to reach JS as onCanceled with "InvalidTokenException",
        // while the two events without data carry null.
        manager.nordarioVerificationListeners().forEach { it.onDocumentSubmitted(); it.onCompleted() }
        manager.notifyCanceled(AppError.Server(AppErrorDetail(httpStatusCode = 401)))
        module.unregisterListener()

        assertEquals(
            listOf("onDocumentSubmitted" to null, "onCompleted" to null, "onCanceled" to "InvalidTokenException"),
            events,
        )
    }

    /**
     * Resumes a host activity and calls start as JS would, with one plan that excludes passports.
     * Returns the intent of the activity that opens, and fails unless that activity is the process
     * flow.
     */
    private fun startAndAwaitFlow(publicId: String = "public-1", token: String = "token-1"): Intent {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        reactContext.onHostResume(activity)
        module.init()

        // This JS map is expected to arrive as Plan("plan-1", null, [Passport]), as the next test
        // asserts.
        val plans = JavaOnlyArray.of(JavaOnlyMap.of("id", "plan-1", "excludeIdDocumentTypes", JavaOnlyArray.of("Passport")))
        module.start(publicId, token, plans)

        // The configuration is fetched off the main thread; the flow opens once it has answered.
        val started = nextStartedBy(activity)
        assertEquals(SDKProcessFlowActivity::class.java.name, started.component!!.className)
        return started
    }

    /** Runs the main looper until [activity] starts another; the API calls run on other threads. */
    private fun nextStartedBy(activity: Activity): Intent {
        // A ten-second cap: if nothing has started by then, the !! below throws and the test
        // fails.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each pass sleeps 20 ms and then runs pending main-looper tasks, so work that
            // background calls posted to the main thread gets to run.
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        return started!!
    }

    @Test
    fun startOpensTheProcessFlowWithTheParamsAndItsFirstScreen() {
        val started = startAndAwaitFlow()
        assertEquals(
            VerificationParams("token-1", "public-1", listOf(Plan("plan-1", null, listOf(IdDocumentType.Passport)))),
            started.getSerializableExtra("key_verification_params"),
        )
        // The flow starts the submission on the server and opens the screen its process asks for first.
        val flow = Robolectric.buildActivity(SDKProcessFlowActivity::class.java, started).setup().get()
        assertEquals(SelectIdentityActivity::class.java.name, nextStartedBy(flow).component!!.className)
    }

    @Test
    fun eachVerificationOfARunShowsItsOwnColours() {
        // public-2 gets its own colour. public-1's colour is changed while holding the lock that
        // guards the server state.
        server.registerVerification("public-2", mapOf("plan-1" to listOf("nordario_selfie_shooting"))).backgroundColorCode = "#445566"
        server.registerSdkToken("token-2", "public-2")
        synchronized(server.state) { server.state.verifications.getValue("public-1").backgroundColorCode = "#112233" }

        // Runs two full starts in a row on the same module. Each flow's status bar must show its
        // own verification's colour, so a colour kept from the first start would fail on the
        // second.
        val statusBars = listOf("public-1" to "token-1", "public-2" to "token-2").map { (publicId, token) ->
            val flow = Robolectric.buildActivity(SDKProcessFlowActivity::class.java, startAndAwaitFlow(publicId, token)).setup().get()
            // Waits until the flow has started its first screen before reading its status bar
            // colour.
            nextStartedBy(flow)
            flow.window.statusBarColor
        }
        assertEquals(listOf(Color.parseColor("#112233"), Color.parseColor("#445566")), statusBars)
    }

    @Test
    fun aFailedConfigurationFetchStillOpensTheFlow() {
        module.init()
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        // A configuration use case whose fetch always fails with an I/O error and whose cached
        // read gives null.
        val failing = object : VerificationConfigurationUseCase {
            override suspend fun fetchVerificationConfiguration(forceRefresh: Boolean): Result<VerificationConfiguration?> =
                Result.failure(AppError.Io())

            override suspend fun getVerificationConfigurationOrNull(): Result<VerificationConfiguration?> = Result.success(null)
        }
        // The override lands in the SDK's shared Koin application, which outlives this test; the
        // finally block puts the real implementation back for the tests that follow.
        koin.loadModules(listOf(module { single<VerificationConfigurationUseCase> { failing } }), allowOverride = true)
        try {
            startAndAwaitFlow()
        } finally {
            koin.loadModules(listOf(module { single<VerificationConfigurationUseCase> { VerificationConfigurationUseCaseImpl(get()) } }), allowOverride = true)
        }
    }
}
