/*
 * Wraps one captured bitmap so a list row can bind and show it.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Bitmap

class CameraImageViewModel(val image: Bitmap)
