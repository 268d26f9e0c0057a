package com.ixrerex.core.plugins

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.Overlay

/** A plugin that adds an extraction (client and overlay) to scan parts. */
interface ExtractionPlugin {
    val version: String

    /** Usable unless the plugin says otherwise. */
    fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean = true

    /** Gets what the plugin needs before a scan starts. */
    fun preload(controller: Controller) {}

    fun unload() {}

    fun getExtractionClient(mobileContext: MobileContext): ExtractionClient

    fun getOverlay(mobileContext: MobileContext): Overlay
}
