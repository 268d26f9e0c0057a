package com.jallelor.sdk.scanstate

import com.jallelor.sdk.helpers.clock.NanoClock

/**
 * An android sensor event.
 */
class SensorEvent
/**
 * Create a new android sensor event.
 *
 * @param type Which of the sensors has changed.
 * @param values All the values of the changed sensor.
 */
    (
        /** @hide */
        val type: Int,
        /** @hide */
        private val name: String,
        /** @hide */
        /**
         * The value is a symbolic meaning of what a value obtain by a piece of hardware means.
         * [android.hardware.SensorEvent.values] array explains details of values representation for each type of sensor.
         */
        val values: FloatArray
    ) {
        /**
         * The time at which the event was created.
         */
        val timestamp = NanoClock.now()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SensorEvent

            if (type != other.type) return false
            if (name != other.name) return false
            // FloatArray compares by reference with !=, so array contents are compared element by
            // element.
            if (!values.contentEquals(other.values)) return false
            // The creation timestamp takes part in equality, so two events with identical readings
            // created at different moments are never equal.
            if (timestamp != other.timestamp) return false

            return true
        }

        // Hashes the same four fields that equals compares, keeping equal events in the same hash
        // bucket.
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + name.hashCode()
            result = 31 * result + values.contentHashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            // Leaves out the timestamp.
            return "SensorEvent(type=$type, name=$name, values=${values.contentToString()})"
        }
    }
