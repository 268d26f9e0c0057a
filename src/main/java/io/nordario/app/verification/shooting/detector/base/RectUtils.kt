package io.nordario.app.verification.shooting.detector.base

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF

/**
 * Rotates [rect] by [degrees] around the origin and returns the enclosing rect.
 */
fun rotate(rect: Rect, degrees: Float): Rect {
  // The pivot is the origin, so the result can have negative coordinates. RotationDirection shifts
  // it back.
  val point = Point(0, 0)
  val rectF = RectF(rect)
  val rotationMatrix = Matrix()
  rotationMatrix.setRotate(
    degrees, point.x.toFloat(), point.y.toFloat()
  )
  rotationMatrix.mapRect(rectF)
  val result = Rect()
  // Rounds outward so the integer rect still encloses the fractional corners.
  rectF.roundOut(result)
  return result
}
