/*
 * Abstract holder for a Bitmap fixed at construction; the two-argument constructor passes only the
 * bitmap on.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

import android.graphics.Bitmap;

public abstract class CapturedBitmap {

    public final Bitmap bitmap;

    public CapturedBitmap(Bitmap bitmap, int i) {
        this(bitmap);
    }

    public CapturedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
