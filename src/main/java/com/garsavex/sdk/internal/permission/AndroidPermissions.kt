/*
 * Adapts an Activity to PermissionManager: it checks and requests runtime permissions by name and
 * passes request results to registered listeners. Results arrive only through dispatchResult,
 * which must be called from the activity's permission callback. It turns the raw arrays into
 * PermissionResult entries and hands the same list to every listener. Each listener stays
 * registered until its Lifecycle reaches ON_DESTROY.
 */
package com.garsavex.sdk.internal.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.internal.Permission
import com.garsavex.sdk.internal.PermissionManager
import com.garsavex.sdk.internal.PermissionManager.PermissionListener
import com.garsavex.sdk.internal.PermissionResult
import java.util.concurrent.CopyOnWriteArrayList

internal class AndroidPermissions(private val activity: Activity) : PermissionManager {
    /**
     * Iteration works on a snapshot, so a listener removed on destroy during dispatch does not
     * break the loop.
     */
    private val listeners = CopyOnWriteArrayList<PermissionListener>()

    /**
     * Each Permission's name is used as the Android permission string.
     */
    private fun toAndroid(perms: List<Permission>) = perms.map { it.name }.toTypedArray()

    private fun fromAndroid(perms: Array<String>, grantResults: IntArray): List<PermissionResult> {
        val result = mutableListOf<PermissionResult>()
        (0 until minOf(perms.size, grantResults.size)).forEach {
            val p = Permission.PermissionLookup.find(perms[it])?.let { permission ->
                PermissionResult(permission, grantResults[it] == PackageManager.PERMISSION_GRANTED)
            }
            if (p != null) result.add(p)
        }
        return result
    }

    override fun isGranted(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission.name) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermissions(requestCode: Int, permissions: List<Permission>) {
        ActivityCompat.requestPermissions(activity, toAndroid(permissions), requestCode)
    }

    override fun addListener(lifecycle: Lifecycle, listener: PermissionListener) {
        // Adding the same listener twice gives two entries, and it is then called twice per
        // result.
        listeners += listener
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun removeListener() {
                listeners.remove(listener)
            }
        })
    }

    fun dispatchResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val p = fromAndroid(permissions, grantResults)
        listeners.forEach { it.onPermissionResult(requestCode, p) }
    }
}
