/*
 * Wraps an OpenCV Mat and optional Bitmap; release() frees only the Mat.
 */
package io.nordario.app.camera

import android.graphics.Bitmap
import org.opencv.core.Mat

class CameraImage(val mat: Mat, val bitmap: Bitmap?) {
    fun release() {
        mat.release()
    }

    companion object
}
