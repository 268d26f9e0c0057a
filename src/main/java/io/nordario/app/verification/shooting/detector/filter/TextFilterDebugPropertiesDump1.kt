package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to TextFilter.filterMinimumTextLength, whose JVM signature returns a primitive
 * int; get boxes it after casting the receiver to TextFilter.
 */
internal class TextFilterDebugPropertiesDump1(receiver: Any) : PropertyReference0Impl(
    receiver, TextFilter::class.java, "filterMinimumTextLength", "getFilterMinimumTextLength()I", 0
) {

    override fun get(): Any? = (receiver as TextFilter).filterMinimumTextLength
}
