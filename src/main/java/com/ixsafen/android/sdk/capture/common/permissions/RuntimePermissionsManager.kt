package com.ixsafen.android.sdk.capture.common.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.ui.CaptureType
import javax.inject.Inject

/** Whether the runtime permissions a capture type needs are granted: the camera, and for video the microphone. */
class RuntimePermissionsManager @Inject constructor(@param:ApplicationContext private val context: Context) {

    fun hasPermissionsForCaptureType(captureType: CaptureType): Boolean =
        permissionsFor(captureType).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    private fun permissionsFor(captureType: CaptureType) = when (captureType) {
        CaptureType.VIDEO -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        CaptureType.DOCUMENT, CaptureType.FACE -> listOf(Manifest.permission.CAMERA)
    }
}
