/*
 * Runs one runtime permission request for a fragment. The launcher is registered when the object
 * is built. request checks the current grant and either calls onGranted at once or opens the
 * system dialog, and the dialog result is routed to onGranted, onRationale or onNotDisplay.
 * Instances come from createAndBind, which adds the checker as an observer of the given lifecycle.
 * On ON_DESTROY the fragment and callbacks are dropped, and later calls then do nothing.
 */
package io.nordario.app.library.common.presentation

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * パーミッションのチェッカークラス
 * 権限の確認と確認後の処理をパッケージするクラス
 */
class PermissionChecker private constructor (
    private var fragment: Fragment?,
    private var permission: String,
    private var onGranted: (() -> Unit)?,
    private var onRationale: (() -> Unit)?,
    private var onNotDisplay: (() -> Unit)?
) : LifecycleObserver {

    /**
     * Registered during construction, so the checker has to be created before the fragment reaches
     * STARTED, because registerForActivityResult throws after that. The launcher is null when no
     * fragment is given.
     */
    private val requestPermissionLauncher:
            ActivityResultLauncher<String>? = fragment?.registerForActivityResult(
                ActivityResultContracts.RequestPermission()) {
            // After a denial, shouldShowRequestPermissionRationale tells a plain refusal
            // (onRationale) apart from a permanent one (onNotDisplay).
            grant ->
        if (grant) {
            onGranted?.invoke()
        } else if (fragment?.shouldShowRequestPermissionRationale(permission) == true) {
            // 初回で、Never ask again をチェック以外の場合
            onRationale?.invoke()
        } else {
            // Never ask again をチェックされている場合
            onNotDisplay?.invoke()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Clearing these references lets the fragment be collected and turns later request calls
        // and late results into no-ops.
        fragment = null
        onGranted = null
        onRationale = null
        onNotDisplay = null
    }

    /**
     * パーミッション確認
     */
    fun request() {
        fragment?.let { tmpFragment ->
            requestPermissionLauncher?.let { launcher ->
                when {
                    ContextCompat.checkSelfPermission(
                        tmpFragment.requireActivity(),
                        permission
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        onGranted?.invoke()
                    }
                    // Both non-granted branches launch the same request; the result callback, not
                    // this check, decides which handler runs.
                    tmpFragment.shouldShowRequestPermissionRationale(permission) -> {
                        // 初回で、Never ask again をチェック以外の場合
                        launcher.launch(permission)
                    }
                    else -> {
                        // Never ask again をチェックされている場合
                        launcher.launch(permission)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * 生成時にこのメソッドを呼び出す
         * インスタンスをLifecycleObserverに結びつける
         */
        fun createAndBind(
            fragment: Fragment?,
            lifecycleOwner: LifecycleOwner,
            permission: String,
            onGranted: () -> Unit,
            onRationale: () -> Unit,
            onNotDisplay: () -> Unit
        ): PermissionChecker {
            val permissionChecker = PermissionChecker(
                fragment,
                permission,
                onGranted,
                onRationale,
                onNotDisplay
            )
            lifecycleOwner.lifecycle.addObserver(permissionChecker)
            return permissionChecker
        }
    }
}
