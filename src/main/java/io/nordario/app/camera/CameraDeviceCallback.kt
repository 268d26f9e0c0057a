/*
 * Keeps the shared CameraLifecycle in step with the camera device. Each callback first releases
 * the open/close lock. An opened device is then stored and its preview session started, while a
 * disconnected or failed one is closed and cleared.
 */
package io.nordario.app.camera

import android.hardware.camera2.CameraDevice

class CameraDeviceCallback(private val cameraLifecycle: CameraLifecycle) :
    CameraDevice.StateCallback() {

    override fun onDisconnected(cameraDevice: CameraDevice) {
        cameraLifecycle.cameraOpenCloseLock.release()
        cameraDevice.close()
        cameraLifecycle.cameraDevice = null
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        // An error is treated as a disconnect; the callback gets an exception naming the error code.
        onDisconnected(cameraDevice)
        cameraLifecycle.stateErrorCallback?.invoke(IllegalStateException("camera device error $error"))
    }

    override fun onOpened(cameraDevice: CameraDevice) {
        cameraLifecycle.cameraOpenCloseLock.release()
        // Stored before the session is created, since onConfigured does nothing while the
        // lifecycle has no device.
        cameraLifecycle.cameraDevice = cameraDevice
        cameraLifecycle.createCameraPreviewSession()
        cameraLifecycle.stateOpenedCallback?.invoke()
    }
}
