package com.ixrerex.core.extraction

/** An update reported by an extraction; state is one of the ExtractionUpdateState ids, or null. */
interface ExtractionUpdateInterface<T> {
    val state: Int?
}
