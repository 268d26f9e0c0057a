package io.nordario.app.verification.shooting.normal.selfie

import androidx.fragment.app.FragmentActivity
import io.nordario.app.library.common.view.progress.ProgressDialogFragment

/** Tags of the screen's dialogs. */
internal object Constant {
    const val LOADER_TAG = "selfie_loader"
}

/** The progress dialog over an activity, found again by its tag; showing it twice shows one. */
internal object ModalDialog {
    fun showProgressDialog(activity: FragmentActivity, tag: String) {
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(tag) == null) ProgressDialogFragment().show(manager, tag)
    }

    fun hideProgressDialog(activity: FragmentActivity, tag: String) {
        (activity.supportFragmentManager.findFragmentByTag(tag) as? ProgressDialogFragment)?.dismissAllowingStateLoss()
    }
}
