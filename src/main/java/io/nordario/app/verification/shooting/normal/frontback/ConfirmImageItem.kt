/*
 * Wraps a camera bitmap as a FrontBackBitmapHolder, always passing 0 as the second argument.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Bitmap

class ConfirmImageItem(
    bitmap: Bitmap,
) : FrontBackBitmapHolder(bitmap, 0)
