/*
 * Compares two error states by identity.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.ErrorState

internal object ReferenceEqualsFunction : Function2<ErrorState?, ErrorState?, Boolean> {
    override fun invoke(p1: ErrorState?, p2: ErrorState?): Boolean {
        // Two nulls give true, but two equal yet distinct objects give false.
        return p2 === p1
    }
}
