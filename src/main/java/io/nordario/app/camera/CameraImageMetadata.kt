package io.nordario.app.camera

import android.util.Size

/**
 * Metadata of the frames of [lifecycle]: their size is the preview size it chose.
 */
class CameraImageMetadata(private val lifecycle: CameraLifecycle) : ImageMetadata {
    override val imageSize: Size
        get() = lifecycle.getPreviewSize()
}
