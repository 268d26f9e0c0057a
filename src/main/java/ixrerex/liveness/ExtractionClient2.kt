/*
 * Declares a client that turns one camera frame's image source, preview properties, metadata and
 * extraction rectangle into image data of type T, and that can stop its background executor.
 */
package ixrerex.liveness

import android.graphics.Rect

import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.jvision.jvcorejava.swig.ImageSource

internal interface ExtractionClient2<T : ImageData> {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun extract(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metadata: Frame.MetaData,
        extractionArea: Rect
    ): T

    fun shutdownExecutor(awaitTermination: Boolean)
}
