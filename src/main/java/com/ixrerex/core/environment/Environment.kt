package com.ixrerex.core.environment

import android.content.Context
import java.io.File

object Environment {
    /** The SDK's private folder for its working files, created when missing. */
    fun getDataDirectory(context: Context): File = File(context.filesDir, "ixrerex").apply { mkdirs() }
}
