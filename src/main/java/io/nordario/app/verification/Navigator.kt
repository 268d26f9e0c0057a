/*
 * Declares the screen-transition contract for the identity verification UI: moves between screens,
 * dialogs, the loading indicator and the external browser are requested through this interface.
 * Because it extends DefaultLifecycleObserver, an implementation can be registered on a lifecycle
 * and receive its callbacks. Most screen methods take the ShootingData, or a narrower subtype,
 * that the next screen needs, so the data gathered so far travels with each transition.
 */
package io.nordario.app.verification

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import io.nordario.app.domain.model.Contact
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.domain.model.document.shooting.NfcShootingData
import io.nordario.app.domain.model.document.shooting.OAuthShootingData
import io.nordario.app.library.common.dialog.NordarioDesignedDialogFragment
import io.nordario.app.verification.common.error.ErrorMessage
import io.nordario.app.verification.nfc.icchipreading.PinCodeState
import java.net.URI

/**
 * UI レイヤーの画面遷移を行うクラス
 */
interface Navigator : DefaultLifecycleObserver {
    /**
     * 前の画面に戻ります。
     */
    fun back()

    /**
     * 指定した Activity までバックスタックの上まで遷移し、指定がある場合はその Activity に Intent を送信します。
     */
    fun <T : Activity> backToStackedActivity(activity: Class<T>, intent: Intent?)

    /**
     * Takes a nullable VerificationListener for submission completion, so implementations must
     * accept a call that passes no listener.
     */
    fun setOnSubmissionCompletionListener(listener: VerificationListener?)

    /**
     * ログイン済みのユーザーのTOP画面に遷移します。
     */
    fun showLoggedInTop(activity: Activity, idCardCreateStatus: IDCardCreateStatus?)

    /**
     * ブラウザアプリを起動します。
     */
    fun openExternalAppBrowser(url: URI)

    /**
     * ローディングを表示します。
     */
    fun showProgress()

    /**
     * ローディングを非表示にします。
     */
    fun hideProgress()

    /**
     * エラーメッセージをダイアログで表示します。
     */
    fun showError(messageResId: Int, callback: (() -> Unit)?)

    /**
     * エラーメッセージをダイアログで表示します。
     */
    fun showError(message: String, callback: (() -> Unit)?)

    /**
     * Overload for an exception: the caller passes the Throwable as it is, and producing the
     * displayed text is left to the implementation. The optional callback works as in the other
     * overloads.
     */
    fun showError(e: Throwable, callback: (() -> Unit)?)

    /**
     * エラーメッセージをダイアログで表示します。
     */
    fun showError(errorMessage: ErrorMessage)

    // 画面一覧

    /**
     * 本人確認書類の選択画面を表示します。
     */
    fun showSelectIdentity()

    /**
     * 読取の準備画面を表示します。
     */
    fun showShootingTutorial(shootingData: ShootingData, e: Exception? = null)

    /**
     * 表面、裏面の通常カメラ画面を表示します。
     */
    fun showShootingNormalCameraFrontBack(cardData: ShootingData)

    /**
     * マイナンバーの通常カメラ画面を表示します。
     */
    fun showShootingNormalCameraMyNumber(shootingData: ShootingData)

    /**
     * マイナンバー確認画面を表示します。
     */
    fun showMyNumberCameraConfirmFallback(shootingData: ShootingData)

    /**
     * 顔写真の通常カメラ画面を表示します。
     */
    fun showShootingNormalCameraRandomness(cardData: ShootingData)
    /**
     * Selfie camera screen, taking the same ShootingData as the other normal camera screens.
     */
    fun showShootingNormalSelfieCamera(cardData: ShootingData)
    /**
     * Smiling variant of the selfie camera, with the same argument.
     */
    fun showShootingNormalSelfieSmilingCamera(cardData: ShootingData)

    /**
     * パスポートの通常カメラ画面を表示します。
     */
    fun showPassport(shootingData: ShootingData)
    /**
     * Has no ShootingData parameter, unlike showPassport, in the same way as
     * backToNormalCameraFrontBack.
     */
    fun backToNormalCameraPassport()

    /**
     * 表面、裏面の写真の通常カメラ画面を表示します。
     */
    fun showShootingNormalCameraPhoto(shootingData: ShootingData)

    /**
     * 写真のシュート確認画面を表示します。
     */
    fun showShootingNormalCameraPhotoConfirm(shootingData: ShootingData)

    /**
     * マイナンバーのシュート確認画面を表示します。
     */
    fun showShootingNormalCameraMyNumberConfirm(shootingData: ShootingData)

    /**
     * 必要な写真枚数分のシュートが完了した時の画面遷移を行います。
     */
    fun showCountNumberOfShooting(cardData: ShootingData)

    /**
     * 表面、裏面の通常カメラ画面を表示した後の画面戻しを行います。
     */
    fun backToNormalCameraFrontBack()

    /**
     * 申請完了画面を表示します。
     */
    fun showAllCompleteForSDK()

    /**
     * フォールバックカメラを表示します。
     */
    fun showShootingFallBackCamera(cardData: ShootingData)

    /**
     * フォールバックカメラの確認画面を表示します。
     */
    fun showShootingFallBackCameraConfirm(cardData: ShootingData)

    /**
     * フォールバックカメラ画面を表示します。
     */
    fun showShootingFallback(shootingData: ShootingData)

    /**
     * 通常カメラの確認画面を表示します。
     */
    fun showShootingNormalCameraConfirm(shootingData: ShootingData)

    /**
     * フォールバック切り替え確認ダイアログを表示します。
     */
    fun showConfirmSwitchToShootingFallback(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    )

    /**
     * 申請完了画面を表示します。
     */
    fun showAllComplete(verificationSubmissionCompletion: VerificationSubmissionCompletion?)

    /**
     * IC tutorial entry taking NfcShootingData. The flow navigator calls it for IC, individual
     * card and Tis view types, so each of those ShootingData types is an NfcShootingData. It
     * always passes fragmentNavigation as false there.
     */
    fun showTutorialIC(
        shootingData: NfcShootingData,
        fragmentNavigation: Boolean,
    )

    /**
     * Takes no arguments, unlike the individual card NFC reader, which receives its card data.
     */
    fun showReadIcChipViaNfcFragment()

    /**
     * Signer PIN input screen for IndividualCardReadingShootingData. The method below is its
     * counterpart taking IndividualCardReadingTisShootingData.
     */
    fun showReadingIndividualCardInputSignerPinFragment(cardData: IndividualCardReadingShootingData)

    fun showTisReadingIndividualCardInputSignerPinFragment(cardData: IndividualCardReadingTisShootingData)

    /**
     * 個人番号カードのQRコードの読み取り画面を表示します。
     */
    fun showIndividualCardQrReader(shootingData: VerificationMarker)

    /**
     * Signing text confirmation screen for IndividualCardReadingShootingData.
     * showTisIndividualCardSigningTextConfirmFragment is its counterpart for the Tis data.
     */
    fun showIndividualCardSigningTextConfirmFragment(cardData: IndividualCardReadingShootingData)

    /**
     * 電子証明書読み取りを開始します。
     *
     * @param cardData 公的個人認証の情報
     */
    fun showReadIndividualCardViaNfcFragment(cardData: IndividualCardReadingShootingData)

    fun showTisIndividualCardSigningTextConfirmFragment(cardData: IndividualCardReadingTisShootingData)

    /**
     * The residence card NFC reading and ID input screens take no data parameters.
     */
    fun showReadResidenceCardViaNfcFragment()

    fun showReadingResidenceCardInputIdFragment()

    /**
     * Accepts a null ShootingData, unlike showShootingTutorial, which requires one.
     */
    fun backToTutorial(shootingData: ShootingData?)

    /**
     * Opens the NFC PIN input screen in the given PinCodeState.
     */
    fun showReadingNfcInputPinFragment(pinCodeState: PinCodeState)

    /**
     * Show a contact support dialog.
     *
     * @param contact Contact type to show.
     */
    fun showContactSupport(contact: Contact)

    /**
     * Dismisses all dialogs at once, without an argument to pick which ones.
     */
    fun hideAllDialogs()

    /**
     * Takes no arguments, like showDeadEndErrorFragment below, which shows the dead-end error as a
     * page.
     */
    fun showDeadEndError()

    /**
     * Show a dead end error page.
     */
    fun showDeadEndErrorFragment()

    /**
     * Show a stop verification fragment.
     */
    fun showStopVerification()

    /**
     * Show a FAQ page.
     */
    fun showFaq()

    /**
     * Show a page for confirm a submission.
     */
    fun showConfirmSubmission(
        onSubmit: () -> Unit,
        onRetake: () -> Unit,
    )

    /**
     * Show an alert dialog that camera permission is not granted.
     */
    fun showPleaseCameraPermissionDialog()

    /**
     * Shows a dialog built from the given designed-dialog Content.
     */
    fun showNordarioDesignedDialog(content: NordarioDesignedDialogFragment.Content)

    /**
     * Show OAuth Browser to get OAuth information.
     *
     * @param shootingData [OAuthShootingData] to get OAuth information.
     */
    fun showOAuthBrowser(shootingData: OAuthShootingData)

    /**
     * Show OAuth Browser Result to judge OAuth result.
     *
     * @param success judge success result or not.
     */
    fun showOAuthBrowserResult(success: Boolean)

    companion object {
        // Intent extra key for an NFC reading error. Lookups match the exact string value, so
        // senders and readers should both use this constant rather than retyping the key.
        const val EXTRA_READING_NFC_ERROR: String = "EXTRA_READING_NFCE_RROR"
    }
}
