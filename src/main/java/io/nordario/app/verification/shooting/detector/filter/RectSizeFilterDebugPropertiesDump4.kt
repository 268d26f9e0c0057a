package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectSizeFilter.fuzzyMinFrame, declared with the getter's JVM signature; get
 * casts the receiver and returns the current value.
 */
internal class RectSizeFilterDebugPropertiesDump4(receiver: Any) : PropertyReference0Impl(
    receiver, RectSizeFilter::class.java, "fuzzyMinFrame", "getFuzzyMinFrame()Landroid/graphics/Rect;", 0
) {

    override fun get(): Any? = (receiver as RectSizeFilter).fuzzyMinFrame
}
