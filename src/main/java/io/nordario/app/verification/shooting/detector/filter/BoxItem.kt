/*
 * Lets a bare Rect pass through BoundsProvider filters; getBounds returns the wrapped Rect itself.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Rect
import io.nordario.app.verification.shooting.detector.base.BoundsProvider

class BoxItem(
    private val value: Rect
) : BoundsProvider {

    override fun toString() = "{box=$value}"

    override fun getBounds() = value
}
