/*
 * Starts video recording only when the camera reports it can record (a null value counts as no),
 * is not already recording, and its surface has been resized. Otherwise it logs the state and
 * returns.
 */
package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.library.common.timber.Timber

/**
 * 録画可能かつ録画中でなく、サーフェスのサイズ変更後であれば、動画の撮影を開始する。
 */
internal suspend fun ShootingNormalCameraSelfieFragment.startRecordingWhenRecordable() {
    // 録画可能判定
    val recordable: Boolean = cameraLifecycle.isRecordable.value ?: false
    Timber.d("cameraLifecycle.isRecordable.observe($recordable), isRecording=${cameraLifecycle.isRecording()}, isSurfaceTextureSizeChanged=$isSurfaceTextureSizeChanged")
    // 録画不可なら何もしない
    if (!recordable) {
        return
    }
    // 既に録画中なら何もしない
    if (cameraLifecycle.isRecording()) {
        return
    }
    // サーフェスのサイズ変更前なら何もしない
    if (!isSurfaceTextureSizeChanged) {
        // The surface listener sets this flag on a size change, so recording waits for the camera
        // restart that follows.
        return
    }
    // 録画を開始する
    cameraLifecycle.startRecording()
}
