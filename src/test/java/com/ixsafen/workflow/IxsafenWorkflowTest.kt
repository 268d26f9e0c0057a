/*
 * Runs whole workflows from the public entry point. StartWorkflow's intent opens WorkflowActivity,
 * which polls WorkflowServerStub for the tasks added for a run id; the server records uploaded
 * media and task completions. The Rx computation scheduler is a TestScheduler, so polling moves
 * only when pollUntil advances it, and IO work runs on the calling thread. Capture screens resolve
 * to CaptureStandInActivity, which is given its file and MRZ through system properties. Each test
 * adds tasks, starts a run, alternates pollUntil with clicks or captures, and reads the outcome
 * with result.
 */
package com.ixsafen.workflow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixrerex.core.extraction.nfc.scanpart.ShadowChipIsoDep
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.workflow.internal.ui.WorkflowActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.ixsafencapture.CaptureStandInActivity
import stubs.passportchip.PassportChip
import stubs.workflowserver.WorkflowServerStub

/** A workflow run from the SDK's public entry against the stand-in workflow server. */
@RunWith(RobolectricTestRunner::class)
class IxsafenWorkflowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val timer = TestScheduler()
    private val server = WorkflowServerStub("none")
    /**
     * The token's middle part is the URL-safe Base64 of a baseUrl pointing at the server, so the
     * SDK's API calls go there; the server accepts only the token set on it.
     */
    private val token = "h." + Base64.encodeToString(
        """{"baseUrl":"${server.url()}"}""".toByteArray(),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
    ) + ".s"

    init {
        // The poller's clock is the test's; requests run where they are made.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.setToken(token)
        val photo = File.createTempFile("capture", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        System.setProperty(CaptureStandInActivity.FILE_PROPERTY, photo.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun close() {
        server.close()
        // reset restores the default schedulers, so the TestScheduler does not carry over into
        // later tests.
        RxJavaPlugins.reset()
    }

    private fun start(config: IxsafenConfig): Activity {
        val intent = IxsafenWorkflow.StartWorkflow().createIntent(app, config)
        return Robolectric.buildActivity(WorkflowActivity::class.java, intent).setup().get()
    }

    /** Lets the poller tick until the screen shows the title, a capture screen was opened, or the activity ends. */
    private fun pollUntil(activity: Activity, title: String? = null) {
        // Advances virtual time by 2 s up to 10 times, 20 s in all, and idles the main looper
        // after each step. It stops early once the activity is finishing, an activity started for
        // a result is pending, or the title matches. With title null only the first two can stop
        // it, since text never returns null.
        repeat(10) {
            timer.advanceTimeBy(2, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing || shadowOf(activity).peekNextStartedActivityForResult() != null ||
                text(activity, com.ixsafen.workflow.R.id.ixsafen_workflow_title) == title
            ) return
        }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Every child of the actions row is cast to Button, so a child of any other kind would throw.
     */
    private fun buttons(activity: Activity) =
        activity.findViewById<LinearLayout>(com.ixsafen.workflow.R.id.ixsafen_workflow_actions).children.map { it as Button }.toList()

    /** The capture screen the workflow opened takes its picture; its result goes back to the workflow. */
    private fun capture(activity: Activity) {
        // Unlike the peek in pollUntil, this removes the pending intent, so the next capture sees
        // the next screen opened.
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CaptureStandInActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // The capture screen's content holds a LinearLayout whose single Button is clicked, after
        // which that screen must be finishing.
        val standIn = Robolectric.buildActivity(CaptureStandInActivity::class.java, Intent(opened)).setup().get()
        (standIn.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
            .children.filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(standIn.isFinishing)
        // Passes the capture's result code and intent to the workflow activity as its activity
        // result; the idle that follows lets the workflow act on it.
        shadowOf(activity).receiveResult(opened, shadowOf(standIn).resultCode, shadowOf(standIn).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun result(activity: Activity): IxsafenWorkflow.Result {
        assertTrue(activity.isFinishing)
        return IxsafenWorkflow.StartWorkflow().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    @Test
    fun documentFaceMotionAndRetryTasksRunToCompletion() {
        // The tasks of a run come in the order they were added. The document task offers GB
        // passports, GB driving licences and an FR visa.
        server.addTask("run-1", "doc", "upload_document", """{"supported_documents":{"GB":["PASSPORT","DRIVING_LICENCE"],"FR":["VISA"]}}""")
        server.addTask("run-1", "face", "upload_face_photo", "{}")
        server.addTask("run-1", "motion", "upload_face_motion", "{}")
        server.addTask("run-1", "again", "retry", """{"title":"One more time","description":"The photo was blurred","button_text":"Try again"}""")
        val activity = start(IxsafenConfig(token, "run-1", "applicant-1"))
        assertEquals("Please wait…", text(activity, com.ixsafen.workflow.R.id.ixsafen_workflow_message))

        pollUntil(activity, "Choose your document")
        // Only the GB documents appear as buttons, each labelled with its country code in
        // brackets.
        assertEquals(listOf("Passport (GB)", "Driving licence (GB)"), buttons(activity).map { it.text.toString() })
        // Picking the driving licence leads to one capture, which yields two uploads,
        // document_front and document_back.
        buttons(activity)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        capture(activity)

        pollUntil(activity)
        capture(activity)
        pollUntil(activity)
        capture(activity)

        pollUntil(activity, "One more time")
        assertEquals("The photo was blurred", text(activity, com.ixsafen.workflow.R.id.ixsafen_workflow_message))
        // The retry task shows its configured title, description and button; clicking the button
        // completes the task with an empty uploads list.
        buttons(activity).single { it.text == "Try again" }.performClick()
        pollUntil(activity)

        assertEquals(IxsafenWorkflow.Result.Completed, result(activity))
        // Media are keyed by upload id, in upload order. Each completion is the task id, a colon,
        // and a JSON body listing that task's upload ids.
        val media = server.media()
        assertEquals(listOf("document_front", "document_back", "face_photo", "face_video"), media.values.toList())
        val ids = media.keys.toList()
        assertEquals(
            listOf(
                """doc:{"uploads":[{"upload_id":"${ids[0]}"},{"upload_id":"${ids[1]}"}]}""",
                """face:{"uploads":[{"upload_id":"${ids[2]}"}]}""",
                """motion:{"uploads":[{"upload_id":"${ids[3]}"}]}""",
                """again:{"uploads":[]}""",
            ),
            server.completions("run-1"),
        )
    }

    @Test
    fun anUnknownTaskAWrongTokenOrTheBackKeyEndTheWorkflow() {
        server.addTask("run-2", "sign", "sign_contract", "{}")
        val unknown = start(IxsafenConfig(token, "run-2", "applicant-2"))
        // sign_contract is not supported, so the run ends as Failed with that message and no task
        // is completed.
        pollUntil(unknown)
        val unsupported = result(unknown) as IxsafenWorkflow.Result.Failed
        assertEquals("Unsupported workflow task: sign_contract", unsupported.exception.message)
        assertEquals(emptyList<String>(), server.completions("run-2"))

        // The server now expects a token different from the one the config carries, so the call is
        // refused with HTTP 401 and the run fails with a retrofit HttpException as the cause.
        server.setToken("$token-rotated")
        val refused = start(IxsafenConfig(token, "run-2", "applicant-2"))
        pollUntil(refused)
        val failed = result(refused) as IxsafenWorkflow.Result.Failed
        assertEquals(401, (failed.exception.cause as HttpException).code())

        server.setToken(token)
        server.addTask("run-3", "doc", "upload_document", """{"supported_documents":{"GB":["PASSPORT","DRIVING_LICENCE"]}}""")
        val left = start(IxsafenConfig(token, "run-3", "applicant-3"))
        pollUntil(left, "Choose your document")
        (left as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IxsafenWorkflow.Result.Cancelled, result(left))
    }

    @Test
    @Config(shadows = [ShadowChipIsoDep::class])
    fun aPassportsChipIsReadUploadedAndMadeIntoTheDocumentAndAWrongKeyLeavesTheSkip() {
        // NFC is present and enabled, and ShadowChipIsoDep answers for the chip, which is built
        // here from an MRZ with empty optional data.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(app)).apply { setEnabled(true) }
        val mrz = MRZInfo("P", "GBR", "SMITH", "JANE", "L898902C3", "GBR", "740812", Gender.FEMALE, "310415", "")
        ShadowChipIsoDep.chip = PassportChip(mrz, placeOfBirth = "LONDON")
        // Adds a document task with nfc_enabled that accepts only GB passports, and sets the MRZ
        // the capture reports to pageMrz. It then starts the run and captures at once: with one
        // document type, polling stops at the opened capture screen with no choice made.
        fun passport(runId: String, pageMrz: MRZInfo): Activity {
            server.addTask(runId, "doc", "upload_document", """{"supported_documents":{"GB":["PASSPORT"]},"nfc_enabled":true}""")
            System.setProperty(CaptureStandInActivity.MRZ_PROPERTY, pageMrz.toString())
            return start(IxsafenConfig(token, runId, "applicant")).also { pollUntil(it); capture(it) }
        }

        val read = passport("run-4", mrz)
        assertEquals("Read the chip", text(read, com.ixsafen.workflow.R.id.ixsafen_workflow_title))
        nfc.dispatchTagDiscovered(ShadowChipIsoDep.tag())
        pollUntil(read)
        assertEquals(IxsafenWorkflow.Result.Completed, result(read))
        // The run uploads the front photo first and then the chip's data as nfc_passport.
        val (front, chip) = server.media().keys.toList()
        assertEquals(listOf("document_front", "nfc_passport"), server.media().values.toList())
        assertEquals(listOf("""doc:{"uploads":[{"upload_id":"$front"},{"upload_id":"$chip"}]}"""), server.completions("run-4"))
        // The chip upload is JSON with keys "1" and "11", each holding an array of byte values;
        // the bytes under "1" parse as DG1 back to the chip's MRZ.
        val dataGroups = Gson().fromJson(String(server.file(chip)), JsonObject::class.java)
        assertEquals(listOf("1", "11"), dataGroups.keySet().toList())
        assertEquals(mrz.toString(), DG1File(dataGroups["1"].asJsonArray.map { it.asByte }.toByteArray().inputStream()).mrzInfo.toString())

        // The page MRZ's document number ends in 4 instead of 3, so the chip read fails and the
        // screen offers to retry or Skip.
        val wrong = passport("run-5", MRZInfo("P", "GBR", "SMITH", "JANE", "L898902C4", "GBR", "740812", Gender.FEMALE, "310415", ""))
        nfc.dispatchTagDiscovered(ShadowChipIsoDep.tag())
        assertEquals(
            "The chip could not be read. Hold your document against your phone again, or skip this step.",
            text(wrong, com.ixsafen.workflow.R.id.ixsafen_workflow_message),
        )
        // Skip completes the task with only the new front photo. Media from the earlier run stay
        // on the server, so the test takes the newest key.
        buttons(wrong).single { it.text == "Skip" }.performClick()
        pollUntil(wrong)
        assertEquals(IxsafenWorkflow.Result.Completed, result(wrong))
        val third = server.media().keys.last()
        assertEquals("document_front", server.media()[third])
        assertEquals(listOf("""doc:{"uploads":[{"upload_id":"$third"}]}"""), server.completions("run-5"))
    }
}
