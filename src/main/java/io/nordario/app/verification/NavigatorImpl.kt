/*
 * Carries out the verification flow's navigation requests for one fragment. Separate screens get
 * their data as intent extras, graph steps get safe-args bundles, and "back to" requests pop the
 * graph's back stack to a named destination. Most dialog work, including the progress indicator,
 * goes through a PauseHandler tied to the fragment's lifecycle, so it waits while the fragment is
 * not resumed. Errors become dialog text or a dedicated error screen. Requests that lead into the
 * host app's own screens close this task's screens with finishAffinity.
 */
package io.nordario.app.verification

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.component.webview.NordarioComponentWebView
import io.nordario.app.domain.extension.toErrorMessage
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.Contact
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.domain.model.document.shooting.NfcShootingData
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.usecase.SettingsUseCase
import io.nordario.app.library.common.dialog.CommonDialogFragment
import io.nordario.app.library.common.dialog.NordarioDesignedDialogFragment
import io.nordario.app.library.common.helper.AlertDialogHelper
import io.nordario.app.library.common.helper.PauseHandler
import io.nordario.app.library.common.view.progress.ProgressDialogFragment
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.common.error.CommonErrorActivity
import io.nordario.app.verification.common.error.ErrorMessage
import io.nordario.app.verification.nfc.icchipreading.PinCodeState
import io.nordario.app.verification.nfc.icchipreading.ReadingNfcInputPinFragmentArgs
import io.nordario.app.verification.nfc.individualcard.IndividualCardQrReaderActivity
import io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmFragmentArgs
import io.nordario.app.verification.nfc.individualcard.ReadIndividualCardViaNfcFragmentArgs
import io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinFragmentArgs
import io.nordario.app.verification.nfc.individualcard.tis.TisIndividualCardSigningTextConfirmFragmentArgs
import io.nordario.app.verification.nfc.individualcard.tis.TisReadingIndividualCardInputSignerPinFragmentArgs
import io.nordario.app.verification.oauth.OAuthBrowserActivity
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingFragmentArgs
import io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraConfirmFragmentArgs
import io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraFragmentArgs
import io.nordario.app.verification.shooting.fallback.ShootingFallBackFragmentArgs
import io.nordario.app.verification.shooting.fallback.mynumber.MyNumberCameraConfirmFallbackActivity
import io.nordario.app.verification.shooting.normal.frontback.PhotoConfirmFragmentArgs
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragmentArgs
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragmentArgs
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraPhotoFragmentArgs
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportFragmentArgs2
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberActivity
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberConfirmFragmentArgs
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalCameraRandomnessFragmentArgs
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragmentArgs
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalCameraSelfieSmilingFragmentArgs
import io.nordario.app.verification.stop.StopVerificationActivity
import io.nordario.app.verification.stop.StopVerificationData
import io.nordario.app.verification.tutorial.TutorialActivity
import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingActivity
import io.nordario.app.verification.tutorial.individualcardreading.IndividualCardReadingListenerImpl
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingActivity
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingFragmentArgs
import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingActivity
import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingActivity
import io.nordario.core.sdk.view.error.DeadEndErrorActivity
import io.nordario.core.sdk.view.error.DeadEndErrorFragment
import java.net.URI

/**
 * The [Navigator] of one fragment: screens of their own are activities started from it, steps of
 * the fragment's navigation graph are navigated to by destination id with their arguments.
 * Dialogs go to the activity's fragment manager once the fragment is resumed.
 */
class NavigatorImpl(
    private val fragment: Fragment,
    private val settingsUseCase: SettingsUseCase,
) : Navigator {

    /**
     * Registered on the fragment's lifecycle in init. Blocks posted while the fragment is paused
     * wait for it to resume, and blocks still waiting at destroy are dropped.
     */
    private val dialogHandler = PauseHandler()

    private var submissionCompletionListener: VerificationListener? = null

    init {
        // Ties the handler's resumed flag to this fragment rather than to the activity.
        fragment.lifecycle.addObserver(dialogHandler)
    }

    /**
     * Read on each use, so it throws IllegalStateException if the fragment is not attached at that
     * moment.
     */
    private val activity: Activity get() = fragment.requireActivity()

    /**
     * Looked up on each use, so it always follows the activity the fragment is currently attached
     * to.
     */
    private val fragmentManager: FragmentManager get() = fragment.requireActivity().supportFragmentManager

    /**
     * bundleOf accepts only types a Bundle can hold and throws IllegalArgumentException on any
     * other type; a null value is stored as null under its key.
     */
    private fun start(target: Class<out Activity>, vararg extras: Pair<String, Any?>) {
        fragment.startActivity(Intent(activity, target).putExtras(bundleOf(*extras)))
    }

    private fun navigate(destinationId: Int, args: Bundle? = null) {
        // findNavController walks up from the fragment to its NavHostFragment. navigate throws if
        // the destination cannot be reached from the current one.
        NavHostFragment.findNavController(fragment).navigate(destinationId, args)
    }

    private fun popBackTo(destinationId: Int) {
        // With inclusive set to false, the named destination stays and only what is above it is
        // popped. If that destination is not on the back stack, nothing is popped.
        NavHostFragment.findNavController(fragment).popBackStack(destinationId, false)
    }

    override fun back() {
        // popBackStack returns false when nothing is left to pop, so at the graph's start step
        // going back closes the whole activity.
        if (!NavHostFragment.findNavController(fragment).popBackStack()) activity.finish()
    }

    override fun <T : Activity> backToStackedActivity(activity: Class<T>, intent: Intent?) {
        // If an instance of the target is already in the task, CLEAR_TOP closes the activities
        // above it. SINGLE_TOP then hands it the intent through onNewIntent instead of recreating
        // it.
        val target = Intent(this.activity, activity)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Only the given intent's extras are carried over; its action and flags are not.
        intent?.extras?.let { target.putExtras(it) }
        fragment.startActivity(target)
    }

    override fun setOnSubmissionCompletionListener(listener: VerificationListener?) {
        submissionCompletionListener = listener
    }

    /** The host app's own top screen is outside the SDK: its screens are closed. */
    override fun showLoggedInTop(activity: Activity, idCardCreateStatus: IDCardCreateStatus?) {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        activity.finishAffinity()
    }

    override fun openExternalAppBrowser(url: URI) {
        // The java.net.URI is converted through its string form. If no installed app can view it,
        // startActivity throws ActivityNotFoundException.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
    }

    /** The progress this navigator showed: hide finds it by this while its show is still being committed. */
    private var progress: ProgressDialogFragment? = null

    override fun showProgress() {
        // Nothing new is shown while a progress dialog is already under the tag. A new one is also
        // kept in the progress field, so that hideProgress can reach it.
        dialogHandler.post {
            if (fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG) == null) {
                progress = ProgressDialogFragment().also { it.show(fragmentManager, ProgressDialogFragment.TAG) }
            }
        }
    }

    override fun hideProgress() {
        dialogHandler.post {
            val progress = fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG) as? ProgressDialogFragment
            // An added progress dialog found under the tag is dismissed first. Otherwise the one
            // this navigator created is dismissed, and with neither nothing happens.
            if (progress?.isAdded == true) progress.dismiss() else this.progress?.dismiss()
        }
    }

    override fun showError(messageResId: Int, callback: (() -> Unit)?) {
        // The string is resolved at call time, not in the posted block, so the fragment must be
        // attached when this is called.
        showError(activity.getString(messageResId), callback)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        dialogHandler.post {
            // The dialog is built only when the block runs: an error raised while paused appears
            // on resume, and one still waiting at destroy is never shown.
            AlertDialogHelper.showError(activity, fragmentManager, null, message, callback)
        }
    }

    override fun showError(e: Throwable, callback: (() -> Unit)?) {
        // As in ActivityNavigatorImpl: an AppError shows its text, other errors their own message
        // or the unknown-error text with the class name.
        val message = when {
            // An AppError uses its mapped string resource even when it carries a message of its
            // own.
            e is AppError -> activity.getString(e.toErrorMessage())
            // For example, an IOException with the message "timeout" shows "timeout". One with no
            // message shows the unknown-error text followed by "(IOException)".
            !e.localizedMessage.isNullOrEmpty() -> e.localizedMessage!!
            else -> activity.getString(StringResources.nordario__common_popupDescription_unknownError) +
                "(${e.javaClass.simpleName})"
        }
        // Goes through the String overload, so this dialog is also held back until the fragment is
        // resumed.
        showError(message, callback)
    }

    override fun showError(errorMessage: ErrorMessage) {
        // Starts a full error activity right away rather than posting a dialog, so it is not held
        // back while paused.
        start(CommonErrorActivity::class.java, "error_message" to errorMessage)
    }

    override fun showSelectIdentity() {
        start(SelectIdentityActivity::class.java)
    }

    override fun showShootingTutorial(shootingData: ShootingData, e: Exception?) {
        // A null e is stored as a null extra under key_error.
        start(TutorialActivity::class.java, "key_process" to shootingData, "key_error" to e)
    }

    override fun showShootingNormalCameraFrontBack(cardData: ShootingData) {
        // The destination reads its arguments back from the bundle that the generated Args class
        // builds with toBundle.
        navigate(ViewIds.shooting_normal_camera, ShootingNormalCameraFrontBackFragmentArgs(cardData).toBundle())
    }

    override fun showShootingNormalCameraMyNumber(shootingData: ShootingData) {
        // The My Number camera is an activity of its own rather than a graph step, so the data
        // travels as an extra under key_process.
        start(ShootingNormalCameraMyNumberActivity::class.java, "key_process" to shootingData)
    }

    override fun showMyNumberCameraConfirmFallback(shootingData: ShootingData) {
        start(MyNumberCameraConfirmFallbackActivity::class.java, "key_process" to shootingData)
    }

    override fun showShootingNormalCameraRandomness(cardData: ShootingData) {
        navigate(ViewIds.shooting_normal_camera_randomness, ShootingNormalCameraRandomnessFragmentArgs(cardData).toBundle())
    }

    override fun showShootingNormalSelfieCamera(cardData: ShootingData) {
        navigate(ViewIds.shooting_normal_camera_selfie, ShootingNormalCameraSelfieFragmentArgs(cardData).toBundle())
    }

    override fun showShootingNormalSelfieSmilingCamera(cardData: ShootingData) {
        navigate(ViewIds.shooting_normal_camera_selfie_smiling, ShootingNormalCameraSelfieSmilingFragmentArgs(cardData).toBundle())
    }

    override fun showPassport(shootingData: ShootingData) {
        navigate(ViewIds.shooting_normal_camera_passport, PassportFragmentArgs2(shootingData).toBundle())
    }

    override fun backToNormalCameraPassport() {
        // Returns to the passport camera; any steps pushed on top of it are popped.
        popBackTo(ViewIds.shootingNormalCameraPassportFragment)
    }

    override fun showShootingNormalCameraPhoto(shootingData: ShootingData) {
        navigate(ViewIds.shootingNormalCameraPhotoFragment, ShootingNormalCameraPhotoFragmentArgs(shootingData).toBundle())
    }

    override fun showShootingNormalCameraPhotoConfirm(shootingData: ShootingData) {
        navigate(ViewIds.shootingNormalCameraPhotoConfirmFragment, PhotoConfirmFragmentArgs(shootingData).toBundle())
    }

    override fun showShootingNormalCameraMyNumberConfirm(shootingData: ShootingData) {
        navigate(ViewIds.shootingNormalCameraMyNumberConfirmFragment, ShootingNormalCameraMyNumberConfirmFragmentArgs(shootingData).toBundle())
    }

    override fun showCountNumberOfShooting(cardData: ShootingData) {
        navigate(ViewIds.countNumberOfShootingFragment, CountNumberOfShootingFragmentArgs(cardData).toBundle())
    }

    override fun backToNormalCameraFrontBack() {
        popBackTo(ViewIds.shootingNormalCameraFrontBackFragment)
    }

    override fun showAllCompleteForSDK() {
        start(AllCompleteForSDKActivity::class.java)
    }

    override fun showShootingFallBackCamera(cardData: ShootingData) {
        navigate(ViewIds.shootingFallBackCameraFragment, ShootingFallBackCameraFragmentArgs(cardData).toBundle())
    }

    override fun showShootingFallBackCameraConfirm(cardData: ShootingData) {
        navigate(ViewIds.shootingFallBackCameraConfirmFragment, ShootingFallBackCameraConfirmFragmentArgs(cardData).toBundle())
    }

    override fun showShootingFallback(shootingData: ShootingData) {
        navigate(ViewIds.shootingFallBackFragment, ShootingFallBackFragmentArgs(shootingData).toBundle())
    }

    override fun showShootingNormalCameraConfirm(shootingData: ShootingData) {
        // This Args class is turned into a bundle with packToBundle instead of toBundle.
        navigate(ViewIds.shootingNormalCameraConfirmFragment, ShootingNormalCameraFrontBackConfirmFragmentArgs(shootingData).packToBundle())
    }

    override fun showConfirmSwitchToShootingFallback(onConfirm: () -> Unit, onCancel: () -> Unit) {
        dialogHandler.post {
            // onConfirm is attached to the positive button and onCancel to the negative one; all
            // three labels are read when the block runs.
            AlertDialogHelper.showOkCancel(
                fm = fragmentManager,
                title = null,
                message = activity.getString(StringResources.nordario__switchToFallback_popupDescription),
                positiveString = activity.getString(StringResources.nordario__switchToFallback_popupButton),
                action = onConfirm,
                negativeString = activity.getString(StringResources.nordario__common_popupButton_cancel),
                negativeAction = onCancel,
            )
        }
    }

    /** The host app's own completion screen is outside the SDK: its screens are closed. */
    override fun showAllComplete(verificationSubmissionCompletion: VerificationSubmissionCompletion?) {
        activity.finishAffinity()
    }

    override fun showTutorialIC(shootingData: NfcShootingData, fragmentNavigation: Boolean) {
        // fragmentNavigation chooses between replacing the tutorial inside the current graph and
        // opening a separate tutorial activity chosen by the data's type.
        if (fragmentNavigation) {
            // The graph's tutorial opens again in place of the earlier one, with the next step's data.
            NavHostFragment.findNavController(fragment).navigate(
                ViewIds.tutorialFallbackFragment, bundleOf("shootingData" to shootingData),
                NavOptions.Builder().setPopUpTo(ViewIds.tutorialFallbackFragment, true).build(),
            )
            // Returning here keeps the activity path below from also running.
            return
        }
        // Any NfcShootingData subtype without its own branch makes error throw
        // IllegalStateException, so such a subtype gets no tutorial screen.
        val target = when (shootingData) {
            is ICReadingShootingData -> TutorialIcChipReadingActivity::class.java
            is IndividualCardReadingShootingData -> TutorialIndividualCardReadingActivity::class.java
            is IndividualCardReadingTisShootingData -> TutorialTisIndividualCardReadingActivity::class.java
            is ResidenceCardIcChipReadingShootingData -> TutorialResidenceCardReadingActivity::class.java
            else -> error("No tutorial for $shootingData")
        }
        start(target, "key_process" to shootingData)
    }

    override fun showReadIcChipViaNfcFragment() {
        navigate(ViewIds.readIcChipViaNfcFragment)
    }

    override fun showReadingIndividualCardInputSignerPinFragment(cardData: IndividualCardReadingShootingData) {
        navigate(ViewIds.inputSignerPinFragment, ReadingIndividualCardInputSignerPinFragmentArgs(cardData).toBundle())
    }

    override fun showTisReadingIndividualCardInputSignerPinFragment(cardData: IndividualCardReadingTisShootingData) {
        navigate(ViewIds.tisReadingIndividualCardInputSignerPinFragment, TisReadingIndividualCardInputSignerPinFragmentArgs(cardData).toBundle())
    }

    override fun showIndividualCardQrReader(shootingData: VerificationMarker) {
        // The QR screen returns the card's number, which the NFC reading then uses as the card's PIN.
        val owner = (shootingData as IndividualCardReadingListenerImpl).fragment
        // The card data is read from the tutorial fragment's own arguments, not from the fragment
        // this navigator serves.
        val cardData = TutorialIndividualCardReadingFragmentArgs.fromBundle(owner.requireArguments()).shootingData
        // lateinit lets the result callback refer to the launcher it belongs to.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // A register call without a lifecycle owner may be made at any time, but the caller must
        // unregister it, which the callback does.
        launcher = owner.requireActivity().activityResultRegistry.register("individual_card_qr", StartActivityForResult()) { result ->
            launcher.unregister()
            // A screen that returns no number under my_number_key leaves the flow where it is.
            // Otherwise the number is written into cardData before the NFC reading step opens.
            result.data?.getStringExtra("my_number_key")?.let { number ->
                cardData.myNumberPin = number
                showReadIndividualCardViaNfcFragment(cardData)
            }
        }
        launcher.launch(Intent(activity, IndividualCardQrReaderActivity::class.java))
    }

    override fun showIndividualCardSigningTextConfirmFragment(cardData: IndividualCardReadingShootingData) {
        navigate(ViewIds.signingTextConfirm, IndividualCardSigningTextConfirmFragmentArgs(cardData).toBundle())
    }

    /**
     * Also reached from the QR reader's result callback, once the PIN has been filled in.
     */
    override fun showReadIndividualCardViaNfcFragment(cardData: IndividualCardReadingShootingData) {
        navigate(ViewIds.readViaNfcFragment, ReadIndividualCardViaNfcFragmentArgs(cardData).toBundle())
    }

    override fun showTisIndividualCardSigningTextConfirmFragment(cardData: IndividualCardReadingTisShootingData) {
        navigate(ViewIds.tisIndividualCardSigningTextConfirmFragment, TisIndividualCardSigningTextConfirmFragmentArgs(cardData).toBundle())
    }

    override fun showReadResidenceCardViaNfcFragment() {
        navigate(ViewIds.readResidenceCardViaNfcFragment)
    }

    override fun showReadingResidenceCardInputIdFragment() {
        navigate(ViewIds.inputIdFragment)
    }

    override fun backToTutorial(shootingData: ShootingData?) {
        // Returns to the graph's tutorial step, the same destination that the graph path of
        // showTutorialIC replaces.
        popBackTo(ViewIds.tutorialFallbackFragment)
    }

    override fun showReadingNfcInputPinFragment(pinCodeState: PinCodeState) {
        // isFirst picks the first or the second PIN screen; both receive the same state as their
        // arguments.
        val destination =
            if (pinCodeState.isFirst) ViewIds.readingNfcInputPinFragment
            else ViewIds.readingNfcInputPin2Fragment
        navigate(destination, ReadingNfcInputPinFragmentArgs(pinCodeState).toBundle())
    }

    override fun showContactSupport(contact: Contact) {
        // Contact builds the intent itself; it is started at once, not deferred.
        fragment.startActivity(contact.createIntent(activity))
    }

    /**
     * Runs at once, not through the handler. It allows state loss, so the dismissals go through
     * even after the state is saved. It covers dialogs in the activity's manager and in this
     * fragment's child manager.
     */
    override fun hideAllDialogs() {
        (fragmentManager.fragments + fragment.childFragmentManager.fragments)
            .filterIsInstance<DialogFragment>()
            .forEach { if (it.isAdded) it.dismissAllowingStateLoss() }
    }

    override fun showDeadEndError() {
        // Opens the dead-end screen as its own activity, built from this activity's context.
        fragment.startActivity(DeadEndErrorActivity.createIntent(activity))
    }

    /** The dead-end page replaces this activity's content (showDeadEndError opens its own activity). */
    override fun showDeadEndErrorFragment() {
        // commit runs at once rather than through the handler; after the activity's state is
        // saved, commit throws IllegalStateException.
        fragmentManager.beginTransaction().replace(android.R.id.content, DeadEndErrorFragment()).commit()
    }

    override fun showStopVerification() {
        // The stop screen's data holds string resource ids, not resolved text.
        val data = StopVerificationData(
            title = StringResources.nordario__commonCaptureError_contentTitle_cancelRecording,
            description = StringResources.nordario__commonCaptureError_contentDescription_cancelRecording,
            buttonText = StringResources.nordario__common_button_close,
        )
        start(StopVerificationActivity::class.java, "key_process" to data)
    }

    override fun showFaq() {
        // The FAQ address is read from settings on each call.
        NordarioComponentWebView.start(activity, settingsUseCase.faqUrl)
    }

    override fun showConfirmSubmission(onSubmit: () -> Unit, onRetake: () -> Unit) {
        dialogHandler.post {
            // The submit button runs onSubmit and the retake button runs onRetake.
            AlertDialogHelper.showOkCancel(
                fm = fragmentManager,
                title = null,
                message = activity.getString(StringResources.nordario__confirmSubmission_popupDescription),
                positiveString = activity.getString(StringResources.nordario__common_button_submit),
                action = onSubmit,
                negativeString = activity.getString(StringResources.nordario__confirmSubmission_popupButton_retake),
                negativeAction = onRetake,
            )
        }
    }

    override fun showPleaseCameraPermissionDialog() {
        dialogHandler.post {
            // Title, text and buttons come from cameraPermissionData; the tag is the dialog
            // class's simple name.
            CommonDialogFragment.newInstance(CommonDialogFragment.DialogData.cameraPermissionData(activity))
                .show(fragmentManager, CommonDialogFragment::class.java.simpleName)
        }
    }

    override fun showNordarioDesignedDialog(content: NordarioDesignedDialogFragment.Content) {
        dialogHandler.post {
            // The content travels in the arguments bundle, so it must be a type that bundleOf
            // accepts. The dialog is shown on this fragment's parent manager rather than the
            // activity's.
            NordarioDesignedDialogFragment()
                .apply { arguments = bundleOf(NordarioDesignedDialogFragment.KEY_CONTENT to content) }
                .show(fragment.parentFragmentManager, NordarioDesignedDialogFragment::class.java.simpleName)
        }
    }

    override fun showOAuthBrowser(shootingData: OAuthShootingData) {
        // This activity gets its data under the key process, unlike the key_process used by the
        // other screens.
        start(OAuthBrowserActivity::class.java, "process" to shootingData)
    }

    override fun showOAuthBrowserResult(success: Boolean) {
        // The result step gets only the success flag, under the key success.
        navigate(ViewIds.oauthBrowserResultFragment, bundleOf("success" to success))
    }
}
