/*
 * Converts each display orientation into a camera-adjusted orientation with OrientationHelper and
 * stores it on the scanner. It then tells the frame streamer to rotate by that orientation's
 * angle.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.helpers.OrientationHelper
import com.jallelor.sdk.scanner.FrameEvent

import kotlinx.coroutines.flow.FlowCollector

internal class OrientationCollector(private val scanner: FaceScannerBase) : FlowCollector<Orientation> {

    override suspend fun emit(value: Orientation) {
        val orientation = OrientationHelper.resolve(scanner.cameraInfo.sensorOrientation, value)

        // Set before the Rotated event is emitted, so the scanner already holds the new
        // orientation when the event goes out.
        scanner.orientation = orientation

        scanner.streamerActions.emit(
            FrameEvent.Rotated(
                scanner.cameraInfo.cameraLensFacing,
                orientation.angleDegrees
            )
        )
    }

}
