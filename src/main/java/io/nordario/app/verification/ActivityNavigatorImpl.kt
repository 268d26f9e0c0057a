/*
 * Carries out navigation for a verification flow on one AppCompatActivity. Progress dialogs go
 * through a PauseHandler that observes the activity lifecycle, and errors and confirmations go
 * through AlertDialogHelper. Help dialogs go through the activity's NavController, and other
 * screens are started as activities. The stop screen is launched with a result launcher registered
 * in onCreate, and a cancelled result is passed back as this activity's own result before it
 * finishes. switchFragment replaces a container's fragment and executes the transaction at once.
 */
package io.nordario.app.verification

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.activity.result.contract.ActivityResultContracts
import io.nordario.app.component.webview.NordarioComponentWebView
import io.nordario.app.domain.extension.toErrorMessage
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.SettingsUseCase
import io.nordario.app.library.common.helper.AlertDialogHelper
import io.nordario.app.library.common.helper.PauseHandler
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.progress.ProgressDialogFragment
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.shooting.normal.help.ShootingNormalHelpDialogFragmentArgs
import io.nordario.app.verification.stop.StopVerificationActivity
import io.nordario.app.verification.stop.StopVerificationData
import io.nordario.app.verification.R.string as StringResources

class ActivityNavigatorImpl(
    private val activity: AppCompatActivity,
    private val settingsUseCase: SettingsUseCase
) : ActivityNavigator {

    /**
     * Set only in onCreate, so calling showStopVerification before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verificationResultLauncher: ActivityResultLauncher<Intent>

    private val fragmentHandler = PauseHandler()

    /**
     * The handler is added as a lifecycle observer at construction; showProgress and hideProgress
     * run their fragment work through its post.
     */
    init {
        activity.lifecycle.addObserver(fragmentHandler)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // registerForActivityResult must be called before the activity is STARTED, which onCreate
        // satisfies; this runs only if this navigator is itself observing the activity lifecycle.
        verificationResultLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    activity.setResult(result.resultCode, result.data)
                    activity.finish()
                }
            }
    }

    override fun showProgress() {
        fragmentHandler.post {
            val progressFragment = ProgressDialogFragment()
            activity.supportFragmentManager
                .also { fragmentManager ->
                    val fragment =
                        fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG)
                    Timber.d("showProgress $fragment")
                    // The tag lookup keeps a repeated call from adding a second dialog while one
                    // is already in the fragment manager.
                    if (fragment == null) {
                        progressFragment.show(
                            fragmentManager,
                            ProgressDialogFragment.TAG
                        )
                    }
                }
        }
    }

    override fun hideProgress() {
        fragmentHandler.post {
            val f = activity.supportFragmentManager
                .findFragmentByTag(ProgressDialogFragment.TAG) as? ProgressDialogFragment
                ?: return@post
            if (f.isAdded) f.dismiss()
        }
    }

    override fun showError(e: Throwable, callback: (() -> Unit)?) {
        // An AppError becomes a string resource through toErrorMessage; its detail is logged
        // through the Timber wrapper, which stays silent while isLoggingEnabled is false.
        val message = when (e) {
            is AppError -> {
                Timber.i("AppErrorDetail=${e.detail}")
                activity.getString(e.toErrorMessage())
            }
            else -> {
                // A non-empty localizedMessage is shown as it is. Otherwise the generic
                // unknown-error text gets the class name appended, so an IllegalStateException
                // with a null message shows that text followed by (IllegalStateException).
                if ((e.localizedMessage?.length ?: 0) > 0) {
                    showError(null, e.localizedMessage, callback)
                    return
                } else {
                    activity.getString(
                        StringResources.nordario__common_popupDescription_unknownError
                    ) + "(${e.javaClass.simpleName})"
                }
            }
        }
        showError(null, message, callback)
    }

    /**
     * When called from the Throwable overload the title is null; the callback is handed to
     * AlertDialogHelper unchanged.
     */
    override fun showError(title: String?, message: String?, callback: (() -> Unit)?) {
        AlertDialogHelper.showError(
            activity,
            activity.supportFragmentManager,
            title,
            message,
            callback
        )
    }

    override fun showConfirmCancelVerification(onConfirm: () -> Unit) {
        // onConfirm is attached to the positive button, and no action is given for the cancel
        // button.
        AlertDialogHelper.showOkCancel(
            fm = activity.supportFragmentManager,
            title = activity.getString(StringResources.nordario__quit_popupTitle),
            message = activity.getString(
                StringResources.nordario__quit_popupDescription
            ),
            positiveString = activity.getString(StringResources.nordario__quit_popupButton),
            action = onConfirm,
            negativeString =
                activity.getString(StringResources.nordario__common_popupButton_cancel)
        )
    }

    override fun showFaq() {
        NordarioComponentWebView.start(activity, settingsUseCase.faqUrl)
    }

    override fun showAllComplete() {
        activity.startActivity(
            Intent(activity, AllCompleteForSDKActivity::class.java)
        )
    }

    override fun showShootingFallbackHelp(viewId: Int) {
        // viewId must identify a view in this activity that Navigation.findNavController can
        // resolve to a NavController.
        val nc = findNavController(viewId)
        nc.navigate(
            ViewIds.shootingFallbackHelpDialogFragment
        )
    }

    override fun showShootingNormalHelp(viewId: Int, shootingData: ShootingData) {
        val nc = findNavController(viewId)
        // The generated args class packs shootingData into the bundle that the help dialog
        // destination reads.
        val bundle = ShootingNormalHelpDialogFragmentArgs(shootingData).toBundle()
        nc.navigate(
            ViewIds.shootingNormalHelpDialogFragment,
            bundle
        )
    }

    override fun showStopVerification() {
        // The three values are string resource ids rather than text, for the stop screen to
        // resolve.
        val data = StopVerificationData(
            title = StringResources.nordario__commonCaptureError_contentTitle_cancelRecording,
            description = StringResources.nordario__commonCaptureError_contentDescription_cancelRecording,
            buttonText = StringResources.nordario__common_button_close
        )
        // Its result goes to the callback registered in onCreate, so cancelling the stop screen
        // also finishes this activity.
        verificationResultLauncher.launch(
            Intent(
                activity,
                StopVerificationActivity::class.java
            )
                .putExtra("key_process", data)
        )
    }

    private fun findNavController(viewId: Int): NavController =
        Navigation.findNavController(activity, viewId)

    override fun switchFragment(
        fragment: Fragment?,
        tag: String,
        @IdRes layoutRes: Int,
        fragmentManager: FragmentManager
    ): Boolean {
        // Returns false without any transaction when there is no fragment or it is already added.
        if (fragment == null) return false

        val oldFragment = fragment
        if (oldFragment.isAdded) return false

        // 4099 is the fade transition; the transaction runs on executing the pending transactions below
        fragmentManager.beginTransaction().apply {
                setTransition(4099)
                replace(layoutRes, fragment, tag)
            }
            .commit()
            .also { fragmentManager.executePendingTransactions() }

        return true
    }
}
