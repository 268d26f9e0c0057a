package com.jallelor.sdk.legacy

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reads the ambient light sensor while started; the light level is the latest reading in lux, or
 * -1 while there is none (no sensor, or nothing read yet).
 */
class LegacyCameraController(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    @Volatile
    private var lightLevel = NO_READING

    fun start() {
        val manager = sensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    fun getLightLevel(): Float = lightLevel

    override fun onSensorChanged(event: SensorEvent) {
        // Only the light sensor is registered, so every event is a lux reading.
        lightLevel = event.values[0]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val NO_READING = -1f
    }
}
