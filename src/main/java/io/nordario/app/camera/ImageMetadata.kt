package io.nordario.app.camera

import android.util.Size

/**
 * Metadata describing an image.
 */
interface ImageMetadata {
    /**
     * The size of the frame or image.
     */
    val imageSize: Size
}
