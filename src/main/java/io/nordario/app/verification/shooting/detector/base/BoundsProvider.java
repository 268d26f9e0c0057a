package io.nordario.app.verification.shooting.detector.base;

import android.graphics.Rect;

/**
 * A detected item that has a place in the frame. A Java interface, so Kotlin reads it as
 * {@code bounds} and implementations override {@code getBounds()}.
 */
public interface BoundsProvider {
    Rect getBounds();
}
