package io.nordario.app.camera

import android.hardware.camera2.CameraDevice

class CameraDeviceCallback(private val cameraLifecycle: CameraLifecycle) :
    CameraDevice.StateCallback() {

    override fun onDisconnected(cameraDevice: CameraDevice) {
        // Released on every device outcome so a thread waiting on the lock is not left blocked.
        cameraLifecycle.cameraOpenCloseLock.release()
        cameraDevice.close()
        cameraLifecycle.cameraDevice = null
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        // An error is treated as a disconnect, and the error code is not passed on to the
        // callback.
        onDisconnected(cameraDevice)
        cameraLifecycle.stateErrorCallback?.invoke(null)
    }

    override fun onOpened(cameraDevice: CameraDevice) {
        cameraLifecycle.cameraOpenCloseLock.release()
        cameraLifecycle.cameraDevice = cameraDevice
        cameraLifecycle.createCameraPreviewSession()
        cameraLifecycle.stateOpenedCallback?.invoke()
    }
}
