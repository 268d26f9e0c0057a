/*
 * Declares the progress, error, confirmation, help and screen-switching actions that verification
 * screens ask of their host activity; as a DefaultLifecycleObserver, an implementation can do its
 * setup in lifecycle callbacks.
 */
package io.nordario.app.verification

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import io.nordario.app.domain.model.document.ShootingData

interface ActivityNavigator : DefaultLifecycleObserver {

    fun showProgress()
    fun hideProgress()

    /**
     * A null callback means nothing extra runs when the error dialog closes.
     */
    fun showError(e: Throwable, callback: (() -> Unit)? = null)
    fun showError(title: String?, message: String?, callback: (() -> Unit)? = null)

    fun showConfirmCancelVerification(onConfirm: () -> Unit)

    fun showFaq()
    fun showAllComplete()

    fun showShootingFallbackHelp(viewId: Int)
    fun showShootingNormalHelp(viewId: Int, shootingData: ShootingData)
    fun showStopVerification()

    /**
     * ActivityNavigatorImpl returns true only when it actually ran the replace.
     */
    fun switchFragment(
        fragment: Fragment?,
        tag: String,
        @IdRes layoutRes: Int,
        fragmentManager: FragmentManager
    ): Boolean
}
