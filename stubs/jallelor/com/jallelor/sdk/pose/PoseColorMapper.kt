// Stand-in for the capture SDK's pose-colour engine, which is not in the tree.
package com.jallelor.sdk.pose

import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.face.model.FacePose

/**
 * Stand-in for the SDK's pose-colour engine: a head turned or tilted more than 15 degrees asks the
 * user to face the screen; a frontal head leaves the frame's state as it is (null). The guide's
 * colours (red, green, blue) are kept for the screen's guide and play no part in the mapping.
 */
class PoseColorMapper(val redColor: Int, val greenColor: Int, val blueColor: Int) {
    fun map(pose: FacePose): CannyState? =
        if (maxOf(Math.abs(pose.yaw), Math.abs(pose.pitch), Math.abs(pose.roll)) > MAX_DEGREES) CannyState.TURN_FACE else null

    private companion object {
        const val MAX_DEGREES = 15f
    }
}
