package com.garsavex.sdk.internal

import androidx.lifecycle.Lifecycle

/** Checks and requests runtime permissions and hands the answers to listeners. */
interface PermissionManager {

    fun isGranted(permission: Permission): Boolean

    fun requestPermissions(requestCode: Int, permissions: List<Permission>)

    /** [listener] receives results until [lifecycle] is destroyed. */
    fun addListener(lifecycle: Lifecycle, listener: PermissionListener)

    fun interface PermissionListener {
        fun onPermissionResult(requestCode: Int, results: List<PermissionResult>)
    }
}
