/*
 * Pairs a dotted numeric version name with a numeric code. Name parses its text into integer parts
 * once, at construction, and orders names part by part, with missing trailing parts counted as
 * zeros.
 */
package io.nordario.app.domain.model

import kotlin.math.abs

data class AppVersion(val name: Name, val code: Code) {

    data class Name(val value: String) : Comparable<Name> {

        private companion object {
            val numberChars = "0123456789.".toCharArray()
        }

        /**
         * Any character other than a digit or a dot makes construction throw
         * NumberFormatException.
         */
        private val splitValues: List<Int> = splitImpl()

        private fun splitImpl(): List<Int> {
            value.firstOrNull { it !in numberChars }?.let {
                throw NumberFormatException("$value contains non-number characters.")
            }

            return value.split(".").map { it.toInt() }
        }

        /**
         * Because equality goes through compareTo, "1.2" equals "1.2.0".
         */
        override fun equals(other: Any?) = other is Name && (super.equals(other) || compareTo(other) == 0)

        /**
         * Trailing zeros are dropped so that names that are equal under compareTo also hash alike.
         */
        override fun hashCode() = splitValues.dropLastWhile { it == 0 }.hashCode()

        override fun compareTo(other: Name): Int {
            if (other.value == value) {
                return 0
            }

            val (a, b) = splitValues to other.splitValues
            val lengthDiff = a.size - b.size
            // 자릿수가 짧은 쪽을 0으로 채워 길이를 맞춘다
            val placeHolders = Array<Int>(abs(lengthDiff)) { 0 }
            // For "1.2" against "1.2.1", lengthDiff is -1, so a is padded to [1,2,0], and the
            // third part (0 < 1) returns -1.
            val result = when (lengthDiff) {
                0 -> a to b
                in Int.MIN_VALUE until 0 -> a + placeHolders to b
                in 1..Int.MAX_VALUE -> a to b + placeHolders
                else -> a to b
            }
            result.first.zip(result.second).forEach { (left, right) ->
                if (left < right) {
                    return -1
                } else if (left > right) {
                    return 1
                }
            }

            return 0
        }
    }

    data class Code(val value: Long)
}
