package com.jallelor.sdk.impl.helpers

/**
 * Joins the token and the hashes of every part sent so far, in order, into the material a part's
 * key is hashed from.
 */
internal object KeyAggregator {
    fun aggregate(token: ByteArray, parts: List<ByteArray>): ByteArray =
        parts.fold(token) { acc, part -> acc + part }
}
