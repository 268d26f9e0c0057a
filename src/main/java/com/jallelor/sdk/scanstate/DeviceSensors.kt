package com.jallelor.sdk.scanstate

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jallelor.sdk.sensors.SensorSource
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The device's motion sensors: each sensor of the asked types reports at the asked period (in
 * microseconds), and every reading goes out as a [SensorEvent]; a device without a sensor of a
 * type gives no readings of it.
 */
internal class DeviceSensors(
    context: Context,
    types: StateFlow<SensorTypes>,
    samplingPeriodUs: StateFlow<Long>,
    private val events: MutableSharedFlow<SensorEvent?>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), SensorSource, SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    init {
        launch {
            types.combine(samplingPeriodUs) { t, p -> t to p }.collect { (t, period) ->
                val manager = sensorManager ?: return@collect
                manager.unregisterListener(this@DeviceSensors)
                t.types.mapNotNull(manager::getDefaultSensor).forEach { manager.registerListener(this@DeviceSensors, it, period.toInt()) }
            }
        }
    }

    override fun onSensorChanged(event: android.hardware.SensorEvent) {
        events.tryEmit(SensorEvent(event.sensor.type, event.sensor.name, event.values.clone()))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun doStop() {
        sensorManager?.unregisterListener(this)
        super.doStop()
    }
}
