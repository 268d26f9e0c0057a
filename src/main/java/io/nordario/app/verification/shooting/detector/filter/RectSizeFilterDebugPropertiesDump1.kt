package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectSizeFilter.aspectRatioRange; get casts the receiver to RectSizeFilter and
 * returns the property, throwing ClassCastException otherwise.
 */
internal class RectSizeFilterDebugPropertiesDump1(receiver: Any) : PropertyReference0Impl(
    receiver, RectSizeFilter::class.java, "aspectRatioRange", "getAspectRatioRange()Landroid/util/Range;", 0
) {

    override fun get(): Any? = (receiver as RectSizeFilter).aspectRatioRange
}
