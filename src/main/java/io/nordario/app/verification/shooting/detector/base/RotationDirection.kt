/*
 * Describes a frame rotation of none or a quarter turn either way, giving its signed degrees, its
 * inverse, and how a rectangle or size maps into the rotated image.
 */
package io.nordario.app.verification.shooting.detector.base

import android.graphics.Rect
import android.util.Size

/**
 * Defines possible values to describe the rotation of an image.
 */
enum class RotationDirection {

  /**
   * No rotation.
   */
  NONE {
    override val degree: Int
      get() = 0

    override fun applyTo(rect: Rect, resultImageSize: Size) = rect

    override fun applyTo(size: Size) = size

    override fun reverse(): RotationDirection {
      return NONE
    }
  },

  /**
   * 90 degree clockwise (to the right) rotation.
   */
  CLOCKWISE {
    override val degree: Int
      get() = 90

    override fun applyTo(rect: Rect, resultImageSize: Size): Rect {
      // rotate turns about the origin, so 90 degrees sends (x, y) to (-y, x): rect (10,20)-(30,40)
      // becomes (-40,10)-(-20,30), and adding the width shifts it back right.
      val result = rotate(rect, degree.toFloat())
      result.left += resultImageSize.width
      result.right += resultImageSize.width
      return result
    }

    // A quarter turn swaps the sides, e.g. 640x480 becomes 480x640.
    override fun applyTo(size: Size): Size = Size(size.height, size.width)

    override fun reverse(): RotationDirection {
      return COUNTERCLOCKWISE
    }
  },

  /**
   * 270 degrees clockwise or 90 degree counter clockwise (to the left) rotation.
   */
  COUNTERCLOCKWISE {
    override val degree: Int
      get() = -90

    override fun applyTo(rect: Rect, resultImageSize: Size): Rect {
      // Here (x, y) goes to (y, -x), leaving negative tops that adding the height shifts down.
      val result = rotate(rect, degree.toFloat())
      result.top += resultImageSize.height
      result.bottom += resultImageSize.height
      return result
    }

    override fun applyTo(size: Size): Size = Size(size.height, size.width)

    override fun reverse(): RotationDirection {
      return CLOCKWISE
    }
  },;

  abstract val degree: Int

  abstract fun applyTo(rect: Rect, resultImageSize: Size): Rect

  abstract fun applyTo(size: Size): Size

  abstract fun reverse(): RotationDirection
}
