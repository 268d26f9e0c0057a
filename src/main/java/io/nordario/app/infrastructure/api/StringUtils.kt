package io.nordario.app.infrastructure.api

import kotlin.jvm.internal.Intrinsics

/**
 * String building helpers.
 */
 abstract class StringUtils {
    companion object {
        /**
         * Appends [value] to a [StringBuilder] with the initial capacity [length] and returns the result.
         * [expression] names the value in the message thrown if the result is null.
         */
        @JvmStatic
        fun buildString(length: Int, value: String, expression: String): String {
            // The capacity is only a starting size. A longer value still appends in full.
            val result = StringBuilder(length).append(value).toString()
            // A null result throws NullPointerException naming expression.
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }
    }
}
