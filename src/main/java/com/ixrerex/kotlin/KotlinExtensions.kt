/*
 * Null-checked let for two, three or four values: the block runs only when every argument is
 * non-null, smart-cast to non-null types, and otherwise null is returned without calling it.
 */
package com.ixrerex.kotlin


/**
 * A null result can also come from the block itself, so callers can't tell that case from a
 * missing argument.
 */
fun <T1, T2, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return when {
        p1 != null && p2 != null -> block(p1, p2)
        else -> null
    }
}

fun <T1, T2, T3, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? {
    return when {
        p1 != null && p2 != null && p3 != null -> block(p1, p2, p3)
        else -> null
    }
}

fun <T1, T2, T3, T4, R> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: Function4<in T1, in T2, in T3, in T4, out R>
): R? {
    return when {
        p1 != null && p2 != null && p3 != null && p4 != null -> block(p1, p2, p3, p4)
        else -> null
    }
}
