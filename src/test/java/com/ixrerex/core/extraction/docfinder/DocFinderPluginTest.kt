/*
 * Checks when DocFinderPlugin is usable and which model files it downloads from a
 * DigitalIdentityBackendStub, which serves CDN files and records each request by name, in order.
 * The controller helper points a Controller at that backend and puts two models into its
 * dataManager: the CDN feature set and the settings, which hold the CDN URL and the analytics
 * flag. The plugin reads these to decide whether it is usable and what to preload.
 * getExtractionClient then picks up the downloaded corner-detection file.
 */
package com.ixrerex.core.extraction.docfinder

import com.ixrerex.analytics.Analytics
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.backend.BackendManager
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.ExtractionModeModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import ixrerex.document.DocFinderExtractionClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ixrerexbackend.DigitalIdentityBackendStub

@RunWith(RobolectricTestRunner::class)
class DocFinderPluginTest {

    private val backend = DigitalIdentityBackendStub("t")
    private val app = RuntimeEnvironment.getApplication()
    private val part = ScanPartModel(IxrerexCredentialPart.DIGITAL, ScanMode.AUTOMATIC)

    @After
    fun close() = backend.close()

    private fun controller(features: Set<String>, analytics: Boolean) =
        Controller(app, AuthorizationModel("t"), BackendManager(backend.url())).apply {
            dataManager.put(CDNFeatureModel(app, features))
            dataManager.put(SettingsModel(backend.cdnUrl(), analytics))
        }

    @Test
    fun usableOnlyWithTheCornerModelAndTheFlag() {
        val plugin = DocFinderPlugin()
        val controller = controller(setOf(DocFinderPlugin.CORNER_DETECTION_MODEL), analytics = false)
        assertTrue(plugin.isUsable(controller, part))

        // Turning docFinderEnabled off on the controller's ExtractionModeModel makes the plugin
        // unusable, even though the corner model is listed.
        controller.dataManager.get(ExtractionModeModel::class.java).docFinderEnabled = false
        assertFalse(plugin.isUsable(controller, part))
        // With no corner-detection model among the CDN features the plugin is unusable and logs a
        // docFinderModelNotAvailable analytics event, although this controller's analytics setting
        // is false.
        assertFalse(plugin.isUsable(controller(emptySet(), analytics = false), part))
        assertEquals("docFinderModelNotAvailable", Analytics.events().last().name)
    }

    @Test
    fun preloadGetsTheCornerModelAndTheClassifierOnlyWithAnalytics() {
        backend.putCdnFile(DocFinderPlugin.CORNER_DETECTION_MODEL, byteArrayOf(1, 2, 3))
        backend.putCdnFile(DocFinderPlugin.CLASSIFIER_MODEL, byteArrayOf(4))

        // With analytics off only the corner model is requested, although the classifier file is
        // also on the CDN.
        val quiet = controller(setOf(DocFinderPlugin.CORNER_DETECTION_MODEL), analytics = false)
        DocFinderPlugin().preload(quiet)
        assertEquals(listOf("cdn docfinderModel"), backend.requests())

        // The client's model is the downloaded file, bytes 1, 2, 3, not an asset.
        val client = DocFinderPlugin().getExtractionClient(MobileContext(app, quiet)) as DocFinderExtractionClient
        assertEquals(listOf<Byte>(1, 2, 3), client.model!!.file.readBytes().toList())
        assertFalse(client.model!!.isAssetFile)

        // Requests add up over the test: a new plugin on a controller with analytics on asks for
        // the corner model again and then the classifier, giving three entries.
        DocFinderPlugin().preload(controller(setOf(DocFinderPlugin.CORNER_DETECTION_MODEL), analytics = true))
        assertEquals(listOf("cdn docfinderModel", "cdn docfinderModel", "cdn classifierOnDevice"), backend.requests())
    }
}
