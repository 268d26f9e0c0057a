/*
 * Decides whether document-finder extraction can run and loads its models ahead of time. The
 * plugin is usable only when the CDN feature model knows the corner-detection model and the
 * extraction mode enables the finder. Preload fetches that model, plus a classifier model when
 * analytics is on. Analytics events record a missing model or one found in the app bundle.
 */
package com.ixrerex.core.extraction.docfinder

import androidx.annotation.Keep
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ExtractionModeModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.document.DocFinderExtractionClient
import ixrerex.document.DocFinderOverlay

@Keep
class DocFinderPlugin : ExtractionPlugin {
    override val version = "4.6.1 (6)"

    override fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean {
        val cdnFeatureModel = controller.dataManager.get(CDNFeatureModel::class.java)
        // The extraction mode is read only when the corner model is present, and either failure
        // logs the same event.
        val result =
            cdnFeatureModel.has(CORNER_DETECTION_MODEL) &&
                controller.dataManager.get(ExtractionModeModel::class.java).docFinderEnabled
        if (!result) {
            Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
        }
        return result
    }

    override fun preload(controller: Controller) {
        super.preload(controller)
        val settingsModel = controller.dataManager.get(SettingsModel::class.java)
        val cdnFeatureModel = controller.dataManager.get(CDNFeatureModel::class.java)

        cdnFeatureModel.load(CORNER_DETECTION_MODEL, settingsModel.cdn)
        // The null-safe comparison means a missing entry logs nothing.
        if (cdnFeatureModel.get(CORNER_DETECTION_MODEL)?.isAssetFile == true) {
            Analytics.add(MobileEvents.misc("docFinderInBundle"))
        }
        // The classifier is fetched only when analytics is enabled.
        if (settingsModel.isAnalyticsEnabled) {
            cdnFeatureModel.load(CLASSIFIER_MODEL, settingsModel.cdn)
            if (cdnFeatureModel.get(CLASSIFIER_MODEL)?.isAssetFile == true) {
                Analytics.add(MobileEvents.misc("classifierOnDeviceInBundle"))
            }
        }
    }

    override fun unload() {
        super.unload()
    }

    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient =
        DocFinderExtractionClient(mobileContext)

    override fun getOverlay(mobileContext: MobileContext): Overlay = DocFinderOverlay(mobileContext)

    companion object {
        // These keys are shared by isUsable and preload, so both methods look up the same entries.
        const val CORNER_DETECTION_MODEL = "docfinderModel"
        const val CLASSIFIER_MODEL = "classifierOnDevice"
    }
}
