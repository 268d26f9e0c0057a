/*
 * Checks that AndroidPermissions uses each Permission's Android manifest name when checking and
 * requesting. It also checks that dispatchResult turns raw results into PermissionResult values
 * for listeners tied to a lifecycle. JUnit builds a new instance for each test, so each test gets
 * its own resumed activity and wrapper. Permissions are granted through the application's shadow,
 * so isGranted sees a grant without a new wrapper.
 */
package com.garsavex.sdk.internal.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garsavex.sdk.internal.Permission
import com.garsavex.sdk.internal.PermissionResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidPermissionsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val permissions = AndroidPermissions(activity)

    @Test
    fun checksAndRequestsByAndroidName() {
        // Nothing is granted yet, so CAMERA reads as not granted until the shadow grants it.
        assertFalse(permissions.isGranted(Permission.CAMERA))
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(permissions.isGranted(Permission.CAMERA))

        // The shadow keeps only the last request, which shows code 3 passed through and CAMERA
        // sent under its manifest name.
        permissions.requestPermissions(3, listOf(Permission.CAMERA))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(3, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
    }

    @Test
    fun resultsOfKnownPermissionsReachListenersUntilTheirLifecycleEnds() {
        // The owner's lifecycle getter throws, so anything that asked the owner rather than this
        // registry for its lifecycle would fail the test.
        val lifecycle = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        })
        lifecycle.currentState = Lifecycle.State.RESUMED
        val received = mutableListOf<Pair<Int, List<PermissionResult>>>()
        permissions.addListener(lifecycle) { code, results -> received += code to results }

        // READ_CONTACTS is granted but has no Permission counterpart, so only the denied CAMERA
        // reaches the listener, as PermissionResult(CAMERA, false) under code 3.
        permissions.dispatchResult(
            3,
            arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(listOf(3 to listOf(PermissionResult(Permission.CAMERA, false))), received)

        // Once the registry is DESTROYED the listener gets nothing more, so the code-4 dispatch
        // leaves a single entry.
        lifecycle.currentState = Lifecycle.State.DESTROYED
        permissions.dispatchResult(4, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, received.size)
    }
}
