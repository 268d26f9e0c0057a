package com.ixrerex.commons.log

import android.graphics.Bitmap
import java.io.File

object LogUtils {
    /**
     * Writes a debug copy of the image to <temp dir>/ixrerex_dump/<subfolder>/<fileName> (the app's
     * cache folder on Android).
     */
    fun dumpImageInSubfolder(bitmap: Bitmap, subfolder: String, format: Bitmap.CompressFormat, quality: Int, fileName: String) {
        val folder = File(System.getProperty("java.io.tmpdir"), "ixrerex_dump/$subfolder").apply { mkdirs() }
        File(folder, fileName).outputStream().use { bitmap.compress(format, quality, it) }
    }
}
