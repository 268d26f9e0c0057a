package com.ixrerex.commons.camera

/** How the camera preview shows its frames: the clockwise rotation, in degrees, to display them upright. */
class PreviewProperties(val rotationDegrees: Int = 0)
