package com.ixrerex.commons.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.ixrerex.commons.utils.FileUtil
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import java.io.ByteArrayOutputStream
import java.io.File

object CameraUtils {
    /**
     * The part of the frame inside area, turned upright for the preview; null when area lies
     * outside the frame.
     */
    fun getBitmap(imageSource: ImageSource, previewProperties: PreviewProperties, metaData: Frame.MetaData, area: Rect): Bitmap? {
        val crop = Rect(area)
        if (!crop.intersect(0, 0, imageSource.Width(), imageSource.Height())) return null
        val frame = Bitmap.createBitmap(imageSource.pixels, imageSource.Width(), imageSource.Height(), Bitmap.Config.ARGB_8888)
        val rotation = Matrix().apply { postRotate(previewProperties.rotationDegrees.toFloat()) }
        val bitmap = Bitmap.createBitmap(frame, crop.left, crop.top, crop.width(), crop.height(), rotation, true)
        if (bitmap !== frame) frame.recycle()
        return bitmap
    }

    /** Compresses the bitmap and writes it to file encrypted with the session key (AES-GCM, IV first). */
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int, sessionKey: AuthorizationModel.SessionKey) {
        val image = ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()
        FileUtil.saveToFile(image, file, sessionKey)
    }
}
