package com.jallelor.sdk.helpers

import android.graphics.Bitmap
import android.graphics.Matrix
import com.jallelor.sdk.cameray.Orientation

/** Turns camera pictures upright for the screen. */
object OrientationHelper {
    /** The turn from the sensor's picture to the display: the sensor's turn plus the display's. */
    fun resolve(sensorOrientation: Int, displayOrientation: Orientation): Orientation {
        val degrees = ((sensorOrientation + displayOrientation.angleDegrees) % 360 + 360) % 360
        return Orientation.values().minByOrNull { minOf(Math.abs(it.angleDegrees - degrees), 360 - Math.abs(it.angleDegrees - degrees)) }!!
    }
}

object BitmapRotator {
    /** [bitmap] turned clockwise by the orientation's angle; the bitmap itself when it is 0. */
    fun rotate(bitmap: Bitmap?, orientation: Orientation): Bitmap? {
        if (bitmap == null || orientation.angleDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(orientation.angleDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
