/*
 * Pairs a captured CameraImage with its size, satisfying ImageMetadata.
 */
package io.nordario.app.camera

import android.util.Size

data class CameraFrame(
    val image: CameraImage,
    override val imageSize: Size
) : ImageMetadata
