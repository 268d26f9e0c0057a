// Stand-in for the capture SDK's on-device face-detection engine (a native/ML model on a device),
// which cannot run here. It hands on to OpenCV (org.openpnp:opencv, desktop natives) and the Haar
// cascades of Debian's opencv-data: the largest frontal face in the frame is the face, its eyes give
// the head's pose. The cascades' folder is the setting jallelor.face.cascades (Debian's by default).
package com.jallelor.sdk.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.face.model.FacePose
import com.jallelor.sdk.scanstate.NetworkConfig
import java.io.File
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfRect
import org.opencv.core.Rect
import org.opencv.core.Size
import org.opencv.objdetect.CascadeClassifier

fun getFaceDetectorFactory(context: Context, options: NetworkConfig): FaceDetectorFactory =
    FaceDetectorFactory { CascadeFaceDetector() }

/** A face the cascades found. */
data class CascadeFace(override val bounds: RectF, override val pose: FacePose) : FaceFeature

private class CascadeFaceDetector : FaceDetector {
    override val name: String = "opencv-haar"

    @Volatile
    var omega: Double = 0.0
        private set

    override fun detectFace(bitmap: Bitmap): FaceFeature? {
        val cascade = Cascades.face
        val gray = grayOf(bitmap)
        val faces = MatOfRect()
        cascade.detectMultiScale(gray, faces, 1.1, 5, 0, Size(), Size())
        val face = faces.toArray().maxByOrNull { it.area() } ?: return null
        val eyes = MatOfRect()
        Cascades.eye.detectMultiScale(gray.submat(Rect(face.x, face.y, face.width, face.height / 2 + 1)), eyes, 1.1, 5, 0, Size(face.width / 8.0, face.width / 8.0), Size())
        return CascadeFace(
            RectF(face.x.toFloat(), face.y.toFloat(), (face.x + face.width).toFloat(), (face.y + face.height).toFloat()),
            poseOf(face, eyes.toArray().sortedBy { it.x }),
        )
    }

    override fun setOmega(omega: Double) {
        this.omega = omega
    }

    /** Tilt from the line through the two eyes, turn from how far their middle is off the face's middle. */
    private fun poseOf(face: Rect, eyes: List<Rect>): FacePose {
        if (eyes.size != 2) return FacePose(0f, 0f, 0f)
        val (left, right) = eyes
        val lx = left.x + left.width / 2.0
        val ly = left.y + left.height / 2.0
        val rx = right.x + right.width / 2.0
        val ry = right.y + right.height / 2.0
        val roll = Math.toDegrees(Math.atan2(ry - ly, rx - lx))
        val yaw = ((lx + rx) / 2 - face.width / 2.0) / (face.width / 2.0) * 90
        return FacePose(yaw.toFloat(), 0f, roll.toFloat())
    }

    private fun grayOf(bitmap: Bitmap): Mat {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val bytes = ByteArray(pixels.size) {
            val c = pixels[it]
            (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)).toInt().toByte()
        }
        return Mat(bitmap.height, bitmap.width, CvType.CV_8UC1).apply { put(0, 0, bytes) }
    }
}

private object Cascades {
    private val folder = System.getProperty("jallelor.face.cascades", "/usr/share/opencv4/haarcascades")

    val face: CascadeClassifier by lazy { load("haarcascade_frontalface_default.xml") }
    val eye: CascadeClassifier by lazy { load("haarcascade_eye.xml") }

    private fun load(name: String): CascadeClassifier {
        nu.pattern.OpenCV.loadLocally()
        val file = File(folder, name)
        return CascadeClassifier(file.path).also {
            check(!it.empty()) { "No cascade at $file (Debian's opencv-data)" }
        }
    }
}
