/*
 * Carries the optional frame area that the rectangle search covers.
 */
package io.nordario.app.verification.shooting.detector.rectangle

import android.graphics.Rect

data class Option(val detectableAreaRect: Rect?)
