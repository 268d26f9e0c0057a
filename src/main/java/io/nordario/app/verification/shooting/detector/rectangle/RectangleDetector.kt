/*
 * Finds convex four-sided outlines with near-right corners in a camera bitmap and reports each one
 * as an axis-aligned box. processImage must run first: it stores the frame as an RGBA Mat and
 * records the area to search. detect then works on a background dispatcher. It shrinks the frame
 * to a third through ScaledFrame, crops it to that area, and turns the crop into dilated Canny
 * edges. It then keeps the contour polygons that pass the shape tests and maps their points back
 * to full-frame coordinates.
 */
package io.nordario.app.verification.shooting.detector.rectangle

import android.graphics.Bitmap
import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.verification.shooting.detector.base.ImageDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.filter.BoxItem
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

class RectangleDetector : ImageDetector<Any> {
    private var frameMat: Mat? = null
    private var scratchMat: Mat? = null
    private var detectableAreaRect: Rect? = null

    override fun processImage(
        bitmap: Bitmap?,
        rotationDirection: RotationDirection,
        imageMetadata: ImageMetadata,
        detectorOption: Any?,
    ) {
        // The previous frame's Mat is released before it is replaced; a null bitmap leaves
        // frameMat null, so findRectangles returns nothing.
        scratchMat = scratchMat ?: Mat()
        frameMat?.release()
        frameMat = bitmap?.let {
            val mat = Mat()
            Utils.bitmapToMat(it, mat)
            mat
        }

        // A null option keeps the area from an earlier call; any type other than Option is
        // rejected.
        if (detectorOption != null) {
            if (detectorOption !is Option) {
                throw IllegalArgumentException("detectorOption must be type of RectangleDetector.Option")
            }
            detectableAreaRect = detectorOption.detectableAreaRect
        }
    }

    /**
     * Runs on Dispatchers.Default; empty point lists are filtered out first, so the throw below is
     * not reached.
     */
    override suspend fun detect(): List<BoxItem> {
        return withContext(Dispatchers.Default) {
            findRectangles()
                .filter { it.isNotEmpty() }
                .map { points ->
                    // Bounding box (left, top, right, bottom) of the corner points
                    val boundingBox = if (points.isEmpty()) {
                        null
                    } else {
                        var left = points[0].x
                        var top = points[0].y
                        var right = left
                        var bottom = top
                        // The bounds start at the first point, so no point can be both left of
                        // left and right of right, which lets the else-if hold. Example:
                        // (5,9),(2,4),(8,1) gives (2,1,8,9).
                        for (point in points) {
                            if (point.x < left) left = point.x else if (right < point.x) right = point.x
                            if (point.y < top) top = point.y else if (bottom < point.y) bottom = point.y
                        }
                        Rect(left, top, right, bottom)
                    }
                    BoxItem(boundingBox ?: throw IllegalStateException("empty list"))
                }
        }
    }

    private suspend fun findRectangles(): List<List<android.graphics.Point>> {
        val frame = frameMat
        if (frame == null || frame.size().empty()) {
            return listOf()
        }

        val scalableFrame = ScaledFrame(frame, detectableAreaRect ?: Rect(0, 0, frame.width(), frame.height()))
        val resizedImage = scalableFrame.createResizedImage()
        val scaleDownDetectableAreaRect = scalableFrame.scaledRect

        // scaledRect is null when the area lies wholly outside the shrunken frame.
        if (scaleDownDetectableAreaRect == null) {
            return listOf()
        }

        if (resizedImage.size().empty() ||
            !RectangleBoundsChecker.isInsideMat(scaleDownDetectableAreaRect, resizedImage)
        ) {
            Analyzer.logEvent(
                "rectangleDetector_invalid_preparation",
                "detail",
                "resizedImage or scalableFrame.scaleDownDetectableAreaRect is incorrect(scaleDownDetectableAreaRect=$scaleDownDetectableAreaRect, resizedImage.size=${resizedImage.size()}, frame=$frame)"
            )
            println("hanzawa: resizedImage or scalableFrame.scaleDownDetectableAreaRect is incorrect(scaleDownDetectableAreaRect=$scaleDownDetectableAreaRect, resizedImage.size=${resizedImage.size()}, frame=$frame)")
            return listOf()
        }

        val x = scaleDownDetectableAreaRect.x
        val y = scaleDownDetectableAreaRect.y

        val detectableAreaImage = resizedImage.submat(scaleDownDetectableAreaRect)
        val gray = Mat(detectableAreaImage.size(), CvType.CV_8UC1)
        val edges = Mat()
        val binary = Mat()
        val planes: MutableList<Mat> = mutableListOf()
        planes.add(detectableAreaImage)
        planes.add(gray)
        planes.add(resizedImage)

        val squares: MutableList<List<Point>> = mutableListOf()
        Imgproc.cvtColor(detectableAreaImage, gray, Imgproc.COLOR_RGBA2GRAY)
        // Otsu picks the threshold from the histogram, ignoring the 0.0, and returns it; Canny
        // uses it as the high threshold and half of it as the low one.
        val highThreshold = Imgproc.threshold(
            gray,
            binary,
            0.0,
            255.0,
            Imgproc.THRESH_OTSU
        )
        Imgproc.Canny(gray, edges, highThreshold * 0.5, highThreshold)

        // Dilation with the default 3x3 kernel, anchored at its centre, joins broken edge segments
        // into single contours.
        Imgproc.dilate(edges, edges, Mat(), Point((-1).toDouble(), (-1).toDouble()))

        val contours: MutableList<MatOfPoint> = ArrayList()
        // RETR_LIST returns every contour without hierarchy; CHAIN_APPROX_SIMPLE keeps only the
        // end points of straight runs.
        Imgproc.findContours(
            edges,
            contours,
            Mat(),
            Imgproc.RETR_LIST,
            Imgproc.CHAIN_APPROX_SIMPLE
        )

        println("hanzawa: detectableAreaRect=$detectableAreaRect. scaleDownDetectableAreaRect=$scaleDownDetectableAreaRect. (dx,dy)=($x,$y) detectableAreaImage.size=${detectableAreaImage.size()}. contours.size=${contours.size}. contours.first=${contours.firstOrNull()} -> ${contours.firstOrNull()?.offsetContour(x, y)} ")

        // Contour points are relative to the crop; adding the crop origin (x, y) moves them into
        // resized-image coordinates. Example: with the crop at (100,50), the point (10,20) becomes
        // (110,70).
        contours.map { it.offsetContour(x, y) }
            .forEach { contour ->
                val contourFloat = MatOfPoint2f(*contour.toArray())
                val approx = MatOfPoint2f()
                // The tolerance is 2% of the closed perimeter, so a 400-pixel outline may deviate
                // by 8 pixels, merging slightly wavy sides into single edges.
                Imgproc.approxPolyDP(
                    contourFloat,
                    approx,
                    Imgproc.arcLength(contourFloat, true) * 0.02,
                    true
                )
                val approx2Points = MatOfPoint(*approx.toArray())
                contourFloat.release()
                approx.release()
                planes.add(approx2Points)

                if (approx2Points.total() != 4L) {
                    return@forEach
                }
                if (!Imgproc.isContourConvex(approx2Points)) {
                    return@forEach
                }

                val points = approx2Points.toList()
                // For i = 2, 3, 4 the vertex is points[i-1], so the corners at indices 1, 2 and 3
                // are checked; i % 4 wraps i = 4 back to points[0].
                val maxCosine = (2..4).fold(0.0) { acc, i ->
                    Math.max(
                        acc,
                        abs(angleCosine(points[i % 4], points[i - 2], points[i - 1])),
                    )
                }

                // A |cos| below 0.3 keeps each checked angle between about 72.5 and 107.5 degrees.
                if (maxCosine >= 0.3) {
                    return@forEach
                }
                squares += points
            }

        // Frees native memory for the crop, the gray image, the resized image, every
        // approximation, the edges, the Otsu output and all contours.
        planes.forEach { it.release() }
        edges.release()
        binary.release()
        contours.forEach { it.release() }

        // Multiplying by three undoes the shrinking: (110,70) becomes (330,210) in the original
        // frame before rounding to Android points.
        return squares
            .map {
                ScaledFrame.scalePoints(it)
                    .map(Point::toAndroidPoint)
            }
    }
}
