/*
 * Checks whether the runtime permissions a capture type needs are granted, and builds the manager
 * for injection. permissionsFor maps each capture type to its permission names.
 * hasPermissionsForCaptureType checks each of those names against the application context. The
 * factory builds a new manager on each get.
 */
package com.ixsafen.android.sdk.capture.common.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource
import com.ixsafen.android.sdk.capture.ui.CaptureType
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/** Whether the runtime permissions a capture type needs are granted: the camera, and for video the microphone. */
class RuntimePermissionsManager @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val storage: SharedPreferencesDataSource,
) {

    /**
     * Returns true only when every listed permission is granted. For VIDEO with the camera granted
     * but the microphone denied, the result is false.
     */
    fun hasPermissionsForCaptureType(captureType: CaptureType): Boolean =
        permissionsFor(captureType).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    companion object {
        /**
         * This sits in the companion so the workflow screen can request the same list this check
         * uses without an instance. The when is an expression, so a new CaptureType will not
         * compile until it is mapped here.
         */
        fun permissionsFor(captureType: CaptureType) = when (captureType) {
            CaptureType.VIDEO -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            CaptureType.DOCUMENT, CaptureType.FACE, CaptureType.MOTION -> listOf(Manifest.permission.CAMERA)
        }
    }
}

class RuntimePermissionsManager_Factory(
    private val context: Provider<Context>,
    private val storage: Provider<SharedPreferencesDataSource>,
) : Factory<RuntimePermissionsManager> {
    /**
     * Each get builds a new manager from what the two providers return at that moment.
     */
    override fun get() = RuntimePermissionsManager(context.get(), storage.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, storage: Provider<SharedPreferencesDataSource>) = RuntimePermissionsManager_Factory(context, storage)
    }
}
