package com.jallelor.sdk.sensors

import com.jallelor.sdk.scanstate.SensorSample

/** Groups motion-sensor events into samples and hands them out by frame time. */
interface SensorSampler {
    fun start(intervalUs: Long, windowSize: Int)

    suspend fun getUniqueSamples(timestamp: Long): List<SensorSample>

    fun stop()
}

/** The device's motion sensors. */
interface SensorSource {
    fun stop()
}
