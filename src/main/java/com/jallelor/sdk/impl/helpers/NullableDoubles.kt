package com.jallelor.sdk.impl.helpers

// True when both are null, or when this exceeds other by at most tolerance.
internal fun Double?.isTolerantlyEqualTo(other: Double?, tolerance: Double): Boolean =
    if (this != null && other != null) this - other <= tolerance else this == null && other == null
