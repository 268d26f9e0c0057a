/*
 * Counts two results as equal only when they are the same instance or both are null.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.CaptureResult2 as CaptureResult

internal object ReferenceEqualityPredicate : Function2<CaptureResult?,CaptureResult?, Boolean> {
    override fun invoke(p1: CaptureResult?, p2: CaptureResult?): Boolean = p1 === p2
}
