package io.nordario.app.verification.shooting.detector.filter

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to TextFilter.filterTexts, typed as a java.util.List by its getter signature;
 * get casts the receiver and returns it.
 */
internal class TextFilterDebugPropertiesDump2(receiver: Any) : PropertyReference0Impl(
    receiver, TextFilter::class.java, "filterTexts", "getFilterTexts()Ljava/util/List;", 0
) {

    override fun get(): Any? = (receiver as TextFilter).filterTexts
}
