package com.jallelor.sdk.impl.helpers

import kotlin.math.abs

// True when both are null, or when this and other differ by at most tolerance.
internal fun Double?.isTolerantlyEqualTo(other: Double?, tolerance: Double): Boolean =
    if (this != null && other != null) abs(this - other) <= tolerance else this == null && other == null
