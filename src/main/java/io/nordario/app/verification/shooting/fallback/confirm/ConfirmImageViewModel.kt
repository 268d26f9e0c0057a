/*
 * Binding model that exposes one captured bitmap to the image row.
 */
package io.nordario.app.verification.shooting.fallback.confirm

import android.graphics.Bitmap

class ConfirmImageViewModel(
    val image: Bitmap
)
