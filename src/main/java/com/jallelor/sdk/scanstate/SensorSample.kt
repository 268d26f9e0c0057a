package com.jallelor.sdk.scanstate

/**
 * @hide
 */
data class SensorSample(
    val id: Int,
    val firstTimeStampMs: Long,
    val lastTimeStampMs: Long,
    var sensorData: Map<Int, SensorEvent>,
    private val sampleCountDebug: Map<Int, Int>
)
