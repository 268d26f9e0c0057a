/*
 * Wraps a bitmap in a distinct FrontBackBitmapHolder subtype with no added behaviour.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Bitmap

class FrontPhotoState(bitmap: Bitmap) : FrontBackBitmapHolder(bitmap)
