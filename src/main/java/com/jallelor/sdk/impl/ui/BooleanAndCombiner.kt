/*
 * Yields true only when a is true and b is false.
 */
package com.jallelor.sdk.impl.ui

internal class BooleanAndCombiner {
    suspend fun combine(a: Boolean, b: Boolean): Boolean = a && !b
}
