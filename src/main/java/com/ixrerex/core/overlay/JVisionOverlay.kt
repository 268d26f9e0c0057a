package com.ixrerex.core.overlay

import com.ixrerex.core.MobileContext

/** Overlay of the vision engine's results; with useCenterCrop the preview is centre-cropped to fill the view. */
open class JVisionOverlay(val mobileContext: MobileContext) : Overlay {
    var useCenterCrop = false
}
