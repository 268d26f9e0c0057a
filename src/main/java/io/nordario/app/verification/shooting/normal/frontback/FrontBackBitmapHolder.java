/*
 * Abstract holder for one Bitmap, set at construction; the second constructor's int argument is
 * ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import android.graphics.Bitmap;

public abstract class FrontBackBitmapHolder {
    public final Bitmap bitmap;

    public FrontBackBitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public FrontBackBitmapHolder(Bitmap bitmap, int i10) {
        this(bitmap);
    }
}
