/*
 * Connects the barcode vision extraction client to the plugin framework and pairs it with a vision
 * overlay set to center-crop. The isUsable, preload and unload methods only defer to the inherited
 * behavior.
 */
package com.ixrerex.core.extraction.barcode.vision

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.JVisionOverlay
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.barcode_vision.BarcodeVisionExtractionClient

class BarcodeVisionPlugin : ExtractionPlugin {
    override val version = "4.6.1 (6)"

    override fun isUsable(controller: Controller, model: ScanPartModel): Boolean =
        super.isUsable(controller, model)

    override fun preload(controller: Controller) {
        super.preload(controller)
    }

    override fun unload() {
        super.unload()
    }

    /**
     * Each call builds a new client, and getOverlay likewise builds a new overlay, so the plugin
     * itself holds no state between calls.
     */
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient =
        BarcodeVisionExtractionClient(mobileContext)

    override fun getOverlay(mobileContext: MobileContext): Overlay =
        JVisionOverlay(mobileContext).also {
            it.useCenterCrop = true
        }
}
