package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectSizeFilter.minFrame; get reads it through a cast of the receiver, which
 * must be a RectSizeFilter.
 */
internal class RectSizeFilterDebugPropertiesDump2(receiver: Any) : PropertyReference0Impl(
    receiver, RectSizeFilter::class.java, "minFrame", "getMinFrame()Landroid/graphics/Rect;", 0
) {

    override fun get(): Any? = (receiver as RectSizeFilter).minFrame
}
