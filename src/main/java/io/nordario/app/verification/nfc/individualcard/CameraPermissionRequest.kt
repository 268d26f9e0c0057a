/*
 * Requests camera permission through a weakly held fragment, and does nothing once that fragment
 * has been collected.
 */
package io.nordario.app.verification.nfc.individualcard

import java.lang.ref.WeakReference

class CameraPermissionRequest(target: IndividualCardQrReaderFragment) {
    val targetRef = WeakReference(target)
    fun requestPermission() {
        targetRef.get()?.requestPermissions(CAMERA_PERMISSIONS, 0)
    }
}
