/*
 * Checks a PermissionChecker bound to a fragment's lifecycle. It runs its granted callback while
 * the permission is held, and stops once that fragment is removed. The Host fragment builds the
 * checker in onCreate. The test adds Host to a set-up activity, requests, removes the fragment,
 * then requests again, counting grants each time.
 */
package io.nordario.app.library.common.presentation

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {

    /**
     * A fragment whose checker increments granted from the first callback. Checker is lateinit, so
     * it can only be used after onCreate has run, that is after the add transaction commits.
     */
    class Host : Fragment() {
        var granted = 0
        lateinit var checker: PermissionChecker

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The fragment is passed twice. Only the first of the three callbacks counts anything;
            // the other two do nothing.
            checker = PermissionChecker.createAndBind(this, this, Manifest.permission.CAMERA, { granted++ }, {}, {})
        }
    }

    @Test
    fun grantedPermissionRunsOnGrantedUntilTheOwnerIsDestroyed() {
        // CAMERA is granted on the application before any request, so the granted path is the one
        // exercised.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val fragmentManager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val host = Host()
        fragmentManager.beginTransaction().add(host, "host").commitNow()

        host.checker.request()
        assertEquals(1, host.granted)

        // The count stays at 1 after removal, so a request on a destroyed owner must not call the
        // granted callback.
        fragmentManager.beginTransaction().remove(host).commitNow()
        host.checker.request()
        assertEquals(1, host.granted)
    }
}
