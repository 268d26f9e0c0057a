package io.nordario.app.verification.shooting.detector.rectangle;

import org.opencv.core.Mat;
import org.opencv.core.Rect;

public abstract class RectangleBoundsChecker {
    // True when the rectangle is non-empty and lies completely inside the image.
    public static final boolean isInsideMat(Rect rect, Mat mat) {
        if (!rect.empty()) {
            int x = rect.x;
            if (x >= 0 && (x + rect.width) <= mat.width()) {
                int y = rect.y;
                if (y >= 0 && (y + rect.height) <= mat.height()) {
                    return true;
                }
            }
        }
        return false;
    }
}
