package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectRelationFilter.targetRect, named by its JVM getter signature; get casts
 * the receiver and returns that Rect, which may be null.
 */
internal class RectRelationFilterDebugPropertiesDump1(receiver: Any) : PropertyReference0Impl(
    receiver, RectRelationFilter::class.java, "targetRect", "getTargetRect()Landroid/graphics/Rect;", 0
) {

    override fun get(): Any? = (receiver as RectRelationFilter).targetRect
}
