package com.jallelor.sdk.impl.helpers

import org.json.JSONObject

/**
 * Frame-rate (or frame-time) figures over a measuring window: average, minimum, maximum and the
 * number of frames measured.
 */
data class FpsMetricData(
    val average: Double,
    val min: Double,
    val max: Double,
    val count: Int,
) {
    /** The figures as one telemetry entry. */
    fun toJsonValue(): JSONObject = JSONObject()
        .put("avg", average)
        .put("min", min)
        .put("max", max)
        .put("count", count)
}
