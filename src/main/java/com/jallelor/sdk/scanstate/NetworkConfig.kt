package com.jallelor.sdk.scanstate

import com.jallelor.sdk.cameray.Orientation

/**
 * The options a capture runs with: camera, screen and network.
 */
data class NetworkConfig(
    val cameraSettings: CameraSettings,
    val display: UiOptions,
    val network: NetworkOptions,
) {
    data class CameraSettings(val orientation: Orientation)

    /** How the capture screen looks: the colours used for the pose guide. */
    data class UiOptions(val poseColor: PoseColor)

    data class PoseColor(val redColor: Int, val greenColor: Int, val blueColor: Int)

    /**
     * Network options: the timeout for connecting and for server answers, and the certificates
     * (PEM) the server's chain is pinned to; an empty list trusts the system's authorities.
     */
    data class NetworkOptions(val timeoutSecs: Long, val certificates: List<String> = emptyList())
}
