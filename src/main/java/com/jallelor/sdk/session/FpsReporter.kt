/*
 * Takes a one-off reading of four frame-rate style metrics held in StateFlows and wraps them as a
 * telemetry report that serialises to JSON. createTelemetry builds an FpsSnapshot from the flows'
 * current values and puts it inside a TelemetryReport, whose JSON nests the snapshot under
 * "telemetry". Both wrappers share the JsonSerializable contract.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.impl.helpers.FpsMetricData
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class FpsReporter(
    private val cameraFPS: StateFlow<FpsMetricData>,
    private val rendererFPS: StateFlow<FpsMetricData>,
    private val encoderAverageTime: StateFlow<FpsMetricData>,
    private val faceDetectorFPS: StateFlow<FpsMetricData>,
) {

    /**
     * Reads each flow's value once at call time, so the report is fixed and later emissions do not
     * change it.
     */
    fun createTelemetry() = TelemetryReport(
        FpsSnapshot(
            camera = cameraFPS.value,
            renderer = rendererFPS.value,
            encoder = encoderAverageTime.value,
            faceDetector = faceDetectorFPS.value,
        )
    )

    interface JsonSerializable {
        fun toJsonObject(): JSONObject

        fun toJsonString(): String = toJsonObject().toString()
    }

    class TelemetryReport(private val fpsTelemetry: FpsSnapshot) : JsonSerializable {

        override fun toJsonObject() = JSONObject().apply {
            put("telemetry", fpsTelemetry.toJsonObject())
        }
    }

    class FpsSnapshot(
        private val camera: FpsMetricData,
        private val renderer: FpsMetricData,
        private val encoder: FpsMetricData,
        private val faceDetector: FpsMetricData,
    ) : JsonSerializable {

        /**
         * Each metric is written through its own toJsonValue under a short key; the encoder slot
         * holds what came from encoderAverageTime.
         */
        override fun toJsonObject(): JSONObject = JSONObject().apply {
            put("ffs", faceDetector.toJsonValue())
            put("cfs", camera.toJsonValue())
            put("tte", encoder.toJsonValue())
            put("rfs", renderer.toJsonValue())
        }
    }
}
