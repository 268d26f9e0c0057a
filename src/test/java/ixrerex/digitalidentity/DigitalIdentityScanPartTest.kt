/*
 * Runs the digital identity scan part against a local backend stub: the plugin builds the part
 * from a controller pointed at the stub, and every scan step it reports is appended to steps. Each
 * test starts the part and polls until a given step arrives, then checks the page it loaded, how
 * redirect URIs are consumed, and how the backend's outcome becomes completion or a retry reason.
 * The en-US qualifier fixes the locale that appears in the page URL and in the retry messages.
 */
package ixrerex.digitalidentity

import android.net.Uri
import android.os.Looper
import com.ixrerex.core.Controller
import com.ixrerex.core.backend.BackendManager
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.models.DigitalSelectionModel
import com.ixrerex.digitalidentity.DigitalIdentityPlugin
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ixrerexbackend.DigitalIdentityBackendStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DigitalIdentityScanPartTest {

    /**
     * The token given to the stub matches the one in the AuthorizationModel below and shows up as
     * the jwt parameter of the page URL.
     */
    private val backend = DigitalIdentityBackendStub("jwt-1")
    /**
     * Each scan step with its payload, in the order the part reported them; the retry test reads
     * the payload of the last one.
     */
    private val steps = mutableListOf<Pair<IxrerexScanStep, Any?>>()
    private val model = DigitalIdScanPartModel(
        ScanMode.AUTOMATIC,
        DigitalSelectionModel(Country("NLD"), DigitalDocumentType("myid")),
    )
    /**
     * getScanPart returns the general scan part type; the cast exposes baseUrl, html, consume and
     * isCompleted.
     */
    private val part = DigitalIdentityPlugin().getScanPart(
        Controller(RuntimeEnvironment.getApplication(), AuthorizationModel("jwt-1"), BackendManager(backend.url())),
        IxrerexIDCredential(),
        model,
        object : IxrerexScanPartInterface {
            override fun onScanStep(step: IxrerexScanStep, data: Any?) {
                steps += step to data
            }
        },
    ) as DigitalIdentityScanPart

    @After
    fun close() = backend.close()

    /**
     * Polls at most 100 times, draining the main looper and sleeping 50 ms between tries, so a
     * step reported from background work gets about five seconds before the test fails and lists
     * the steps seen so far.
     */
    private fun awaitStep(step: IxrerexScanStep) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (steps.any { it.first == step }) return
            Thread.sleep(50)
        }
        throw AssertionError("no $step in $steps")
    }

    @Test
    fun opensTheDigitalIdPageAndCompletesOnASuccessfulOutcome() {
        part.start()
        awaitStep(IxrerexScanStep.DIGITAL_IDENTITY_VIEW)

        // Built from the stub's base URL, the token, the document type upper-cased from myid to
        // MYID, the en-US locale and dark mode off.
        assertEquals("${backend.url()}di?jwt=jwt-1&di-subtype=MYID&locale=en-US&darkmode=false", part.baseUrl)
        assertEquals("<html><body>Digital ID</body></html>", part.html)
        assertEquals(listOf(IxrerexScanStep.PREPARE, IxrerexScanStep.STARTED, IxrerexScanStep.DIGITAL_IDENTITY_VIEW), steps.map { it.first })

        // Before thirdPartyVerificationStarted the redirect is not consumed; after it and a
        // success outcome, the same URI is consumed and the part goes on to CAN_FINISH.
        assertFalse(part.consume(Uri.parse("app://ixrerex-di-redirect/done")))
        part.thirdPartyVerificationStarted()
        backend.setOutcome("success")
        assertTrue(part.consume(Uri.parse("app://ixrerex-di-redirect/done")))
        awaitStep(IxrerexScanStep.CAN_FINISH)

        assertTrue(part.isCompleted)
        assertTrue(model.isComplete())
        assertEquals("success", model.result)
    }

    @Test
    fun otherOutcomesAskForARetryWithTheirCode() {
        part.start()
        awaitStep(IxrerexScanStep.DIGITAL_IDENTITY_VIEW)
        part.thirdPartyVerificationStarted()
        backend.setOutcome("USER_CANCELLATION")
        // The https redirect form also leads to a retry once the backend reports
        // USER_CANCELLATION, which maps to code 2.
        part.consume(Uri.parse("https://ixrerex-di-redirect"))
        awaitStep(IxrerexScanStep.RETRY)

        // The retry reason arrives as the payload of the last reported step.
        val reason = steps.last().second as IxrerexRetryReason
        assertEquals(2, reason.code)
        assertEquals("You cancelled the verification.", reason.message)
        assertFalse(part.isCompleted)
    }

    @Test
    fun retryMessagesFollowTheCode() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("The Digital ID session has expired. Please try again.", getRetryMessage(501, context))
        assertEquals("The Digital ID service is not available. Please try again.", getRetryMessage(503, context))
        // A code without its own message, such as 42, falls back to the generic one.
        assertEquals("Something went wrong. Please try again.", getRetryMessage(42, context))
        // fromString turns a textual outcome into its numeric retry code.
        assertEquals(502, com.ixrerex.sdk.retry.IxrerexRetryReasonDigitalIdentity.fromString("third_party_verification_error"))
    }
}
