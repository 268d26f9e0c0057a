/*
 * Tests the retry and proof-of-address processors and the permissions helper against a stub
 * workflow server, using a navigator that records every screen it is sent to. Each processor is
 * subscribed, fed UI events through a subject, and judged by three things: what it emits, the
 * screens recorded, and the task completions the stub received. RecordingNavigator is also used by
 * the other processor tests in this package.
 */
package com.ixsafen.workflow.internal.ui.processor

import android.Manifest
import api.HttpWorkflowApi
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment.PoaResult
import com.ixsafen.workflow.WorkflowConfig
import com.ixsafen.workflow.internal.ui.LoadingScreen
import com.ixsafen.workflow.internal.ui.PermissionsScreen
import com.ixsafen.workflow.internal.ui.PoaScreen
import com.ixsafen.workflow.internal.ui.RetryWorkflowScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.retry.RetryWorkflowViewDescriptor
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.workflowserver.WorkflowServerStub

/** Records where the flow was sent. */
internal class RecordingNavigator : Navigator {
    /**
     * Holds the Screen objects in order, plus the string "exit" for each exitCurrentScreen call,
     * so a test can compare the whole sequence against one list.
     */
    val screens = mutableListOf<Any>()
    override fun navigateTo(screen: Screen) {
        screens += screen
    }

    override fun exitCurrentScreen() {
        screens += "exit"
    }
}

@RunWith(RobolectricTestRunner::class)
class ProcessorsTest {

    private val server = WorkflowServerStub("tok")
    /**
     * One completer serves every test and completes tasks of run "run" on the stub with token
     * "tok".
     */
    private val completer = TaskCompleter(HttpWorkflowApi(server.url(), "tok"), WorkflowConfig("run", "app"), SchedulersProvider())
    private val navigator = RecordingNavigator()
    private val events = PublishSubject.create<UiEvent>()

    @After
    fun close() = server.close()

    @Test
    fun retryShowsTheScreenAndCompletesTheTaskOnRequest() {
        server.addTask("run", "r1", "retry", "{}")
        val task = WorkflowTask.RetryTask("r1", WorkflowTask.RetryTask.Config("Again", "Too dark", "Retry"))
        // Subscribing shows the retry screen at once, built from the task's three texts.
        val done = RetryWorkflowProcessor(navigator, completer).processRetry(task, events).test()

        assertEquals(listOf<Any>(RetryWorkflowScreen(RetryWorkflowViewDescriptor("Again", "Too dark", "Retry"))), navigator.screens)
        // Only the retry request completes the task, and the loading screen is shown while the
        // completion is sent.
        events.onNext(UiEvent.UserAction.RetryRequested)

        done.assertValues(Unit)
        assertEquals(LoadingScreen, navigator.screens.last())
        // A retry completes with an empty upload list.
        assertEquals(listOf("""r1:{"uploads":[]}"""), server.completions("run"))
    }

    @Test
    fun proofOfAddressCompletesWithTheSubmittedDocument() {
        server.addTask("run", "p1", "proof_of_address", "{}")
        val bill = server.addMedia("proof_of_address", byteArrayOf(1))
        val done = PoaFlowProcessor(navigator, completer).processPoaTask(WorkflowTask.ProofOfAddressTask("p1"), events).test()

        // A cancelled capture and a retry request are both ignored, and the processor keeps
        // waiting for a submitted document.
        events.onNext(UiEvent.Action.PoaAction(PoaResult.Cancelled))
        events.onNext(UiEvent.UserAction.RetryRequested)
        done.assertNoValues()
        events.onNext(UiEvent.Action.PoaAction(PoaResult.OnDocumentSubmittedResult(bill)))

        done.assertValues(Unit)
        // The PoA screen is shown once, at subscription, even after the cancel, and is followed
        // only by the loading screen.
        assertEquals(listOf<Any>(PoaScreen(), LoadingScreen), navigator.screens)
        assertEquals(listOf("""p1:{"uploads":[{"upload_id":"$bill"}]}"""), server.completions("run"))
    }

    @Test
    fun permissionsScreenOnlyWhenNotGranted() {
        val app = RuntimeEnvironment.getApplication()
        val helper = PermissionsFlowHelper(navigator, RuntimePermissionsManager(app, SharedPreferencesDataSource(app)))
        // The two bundles differ only in document type, which lets the test tell the caller's
        // bundle from the one sent back by the permissions screen.
        val asked = CaptureStepDataBundle(CaptureType.DOCUMENT, DocumentType.PASSPORT)
        val granted = asked.copy(documentType = DocumentType.DRIVING_LICENCE)

        // Without camera permission the helper shows the permissions screen and waits for a
        // CaptureStepAction. It then emits that event's bundle and leaves the screen.
        val waiting = helper.process(events, asked).test()
        assertEquals(listOf<Any>(PermissionsScreen(asked)), navigator.screens)
        events.onNext(UiEvent.Action.CaptureStepAction(granted))
        waiting.assertResult(granted)
        assertEquals("exit", navigator.screens.last())

        // Once the camera is granted, a document capture passes straight through with the bundle
        // it was given and no navigation.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        navigator.screens.clear()
        helper.process(events, asked).test().assertResult(asked)
        assertEquals(emptyList<Any>(), navigator.screens)
        // A video capture still emits nothing while only the camera permission is granted.
        helper.process(events, asked.copy(captureType = CaptureType.VIDEO)).test().assertNoValues()
    }
}
