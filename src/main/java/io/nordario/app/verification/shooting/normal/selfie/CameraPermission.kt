/*
 * Makes starting the selfie camera depend on the CAMERA runtime permission.
 * startCameraWithPermission either starts the camera at once or stores the surface size in the
 * file-level pendingRequest and asks for permission. handlePermissionResult takes the dialog
 * result, resumes through pendingRequest or navigates away, then clears it.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.Navigator

/**
 * Both the permission check and the request use this one array, so adding an entry changes both.
 */
val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

/** カメラパーミッションのリクエストコード */
internal const val REQUEST_CODE_CAMERA = 6

/** パーミッションリクエスト */
private var pendingRequest: CameraPermissionRequest? = null

/**
 * カメラ権限が許可された場合、カメラを開く。
 */
fun ShootingNormalCameraSelfieFragment.startCameraWithPermission(width: Int, height: Int) {
    // The permission counts as held only when every entry in the array is granted.
    val hasPermission = CAMERA_PERMISSIONS.all { ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED }
    if (hasPermission) {
        // パーミッション許可済
        startCamera(width, height)
    } else {
        // パーミッションを求める
        pendingRequest = CameraPermissionRequest(this, width, height)
        // Both branches request the same permissions with REQUEST_CODE_CAMERA, and the rationale
        // branch also logs.
        if (CAMERA_PERMISSIONS.any { shouldShowRequestPermissionRationale(it) }) {
            pendingRequest?.apply {
                Timber.d("permission_camera_rationale")
                // パーミッション権限が未だない
                requestCameraPermission()
            }
        } else {
            // パーミッションの使用の許可を求める
            requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA)
        }
    }
}

/** パーミッションのダイアログの応答処理 */
fun ShootingNormalCameraSelfieFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when(requestCode) {
        // An empty grantResults is treated as a denial.
        REQUEST_CODE_CAMERA -> {
            // パーミッション許可結果受信
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // 許可された場合
                pendingRequest?.onPermissionGranted()
            } else {
                // 許可されなかった場合（許可しない場合も含む)
                if (CAMERA_PERMISSIONS.none { shouldShowRequestPermissionRationale(it) }) {
                    // パーミッションの拒否　(Never ask again) を選択しているので、カメラ権限を求めるダイアログを表示する。
                    Timber.d("permission_camera_never_askagain")
                    // No rationale after a denial is taken to mean further prompts are blocked, so
                    // a dialog is shown instead of the previous screen.
                    navigator.showPleaseCameraPermissionDialog()
                } else {
                    // パーミッションのキャンセルなので、前画面に戻る
                    Timber.d("permission_camera_denied")
                    navigator.back()
                }
            }
            // Cleared on every camera result, granted or not, so a later result cannot reuse a
            // stale request.
            pendingRequest = null
        }
        else -> {}
    }
}
