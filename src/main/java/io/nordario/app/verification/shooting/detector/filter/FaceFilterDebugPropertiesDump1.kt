package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to FaceFilter.tiltRange; get casts the receiver to FaceFilter, throwing
 * ClassCastException for any other object.
 */
internal class FaceFilterDebugPropertiesDump1(receiver: Any) : PropertyReference0Impl(
    receiver, FaceFilter::class.java, "tiltRange", "getTiltRange()Landroid/util/Range;", 0
) {

    override fun get(): Any? = (receiver as FaceFilter).tiltRange
}
