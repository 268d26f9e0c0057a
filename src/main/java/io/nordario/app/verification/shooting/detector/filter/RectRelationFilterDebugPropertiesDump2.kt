package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to RectRelationFilter.rectRelation, described by its getter's JVM signature with
 * the nested enum type; get casts the receiver, so any other object throws ClassCastException.
 */
internal class RectRelationFilterDebugPropertiesDump2(receiver: Any) : PropertyReference0Impl(
    receiver,
    RectRelationFilter::class.java,
    "rectRelation",
    "getRectRelation()Lio/nordario/app/verification/shooting/detector/filter/RectRelationFilter\$RectRelation;",
    0
) {

    override fun get(): Any? = (receiver as RectRelationFilter).rectRelation
}
