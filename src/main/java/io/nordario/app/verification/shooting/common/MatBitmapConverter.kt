/*
 * Converts an OpenCV Mat to an ARGB_8888 Bitmap of the same size. It returns null for an empty
 * Mat, or when matToBitmap throws IllegalArgumentException, after logging the size.
 */
package io.nordario.app.verification.shooting.common

import android.graphics.Bitmap

import io.nordario.app.library.common.timber.Timber

import org.opencv.android.Utils
import org.opencv.core.Mat

fun Mat.toBitmap(): Bitmap?{
    return if(width() > 0 && height() > 0)
        // The conversion reads a clone, not the receiver itself.
        clone().run {
            try {
                Bitmap.createBitmap(cols(), rows(), Bitmap.Config.ARGB_8888).also { bitmap ->
                    Utils.matToBitmap(this, bitmap)
                }
            }catch(e: IllegalArgumentException){
                Timber.e(e, "${width()} ${height()}")
                null
            }
        }
    else null
}
