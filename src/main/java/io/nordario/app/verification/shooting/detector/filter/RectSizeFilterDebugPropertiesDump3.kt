package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectSizeFilter.maxFrame; the receiver is cast on every get, so it must be a
 * RectSizeFilter.
 */
internal class RectSizeFilterDebugPropertiesDump3(receiver: Any) : PropertyReference0Impl(
    receiver, RectSizeFilter::class.java, "maxFrame", "getMaxFrame()Landroid/graphics/Rect;", 0
) {

    override fun get(): Any? = (receiver as RectSizeFilter).maxFrame
}
