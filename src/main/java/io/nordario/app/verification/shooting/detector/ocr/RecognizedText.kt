/*
 * Holds recognized text with its bounding rectangle and exposes that rectangle through
 * BoundsProvider.
 */
package io.nordario.app.verification.shooting.detector.ocr

import android.graphics.Rect
import io.nordario.app.verification.shooting.detector.base.BoundsProvider

data class RecognizedText(val text: String, val boundingBox: Rect) : BoundsProvider {
    override fun getBounds() = boundingBox

    /**
     * Two instances are equal when both text and bounding box match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecognizedText) return false

        if (text != other.text) return false
        if (boundingBox != other.boundingBox) return false

        return true
    }

    /**
     * Combines the two hashes with factor 31, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + boundingBox.hashCode()
        return result
    }

    /**
     * The label reads "Text", not the class name.
     */
    override fun toString(): String {
        return "Text(text=$text, boundingBox=$boundingBox)"
    }

}
