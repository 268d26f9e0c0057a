package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectSizeFilter.minArea, whose getter signature declares a boxed Integer; get
 * returns it through the cast receiver.
 */
internal class RectSizeFilterDebugPropertiesDump5(receiver: Any) : PropertyReference0Impl(
    receiver, RectSizeFilter::class.java, "minArea", "getMinArea()Ljava/lang/Integer;", 0
) {

    override fun get(): Any? = (receiver as RectSizeFilter).minArea
}
