/*
 * Maps each kind of NFC application error to the screen content shown for it: string and drawable
 * resource ids for the title, description, button and icon, plus the original error where the
 * screen needs it. The public extension picks a case by the error's runtime type. PIN-lock errors
 * go through a private helper that also depends on the document type. Any unlisted error falls
 * back to a generic scan-error title.
 */
package io.nordario.app.verification.nfc

import io.nordario.app.domain.extension.toErrorMessage
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.R.string as StringResources

/**
 * The document type is only read for the IC-locked case; callers may pass null, which takes the
 * helper's fallback branch.
 */
fun AppError.NfcError.toReadingErrorMessage(
    type: IdDocumentType?,
): NfcReadingErrorMessage = when (this) {
    is AppError.NfcCommunicationError -> NfcReadingErrorMessage(
        title = StringResources.nordario__commonNfcError_contentTitle_scanError,
        description = StringResources.nordario__commonNfcError_contentDescription_again,
        buttonText = StringResources.nordario__commonNfcError_button_retry,
        appError = this
    )

    is AppError.NfcIcLockedError -> pinLockErrorMessage(type, this, this)

    is AppError.NfcInvalidPINError -> NfcReadingErrorMessage(
        title = StringResources.nordario__commonNfcError_contentTitle_scanError,
        description = StringResources.nordario__commonNfcError_contentDescription_again,
        buttonText = StringResources.nordario__commonNfcError_button_retry,
        lockWarning = restCount?.let {
            // A lock warning exists only when the error reports a remaining count. With restCount
            // 2, the warning stores 2, and descriptionString later formats the remaining-count
            // string with it in place of the plain description. With a null count, no warning is
            // built and the retry description is shown.
            NfcReadingErrorMessage.LockWarning(
                title = StringResources.nordario__nfcWarning_specialMessage_remaining1,
                description = StringResources.nordario__nfcWarning_specialMessage_lock,
                restCountFormat = StringResources.nordario__nfcPin_contentDescription_remaining2,
                restCount = it.toInt()
            )
        },
        appError = this
    )

    is AppError.NfcUnavailableError -> NfcReadingErrorMessage(
        toolBarTitle = StringResources.nordario__commonNfcError_pageTitle_notSupported,
        title = StringResources.nordario__nfcDeviceError_contentTitle_android,
        description = StringResources.nordario__nfcDeviceError_contentDescription
    )

    is AppError.NfcUnclearDateOfBirthError -> NfcReadingErrorMessage(
        title = when (AppType.typeOf("sdk")) {
            // The DOB title variant depends on what AppType.typeOf returns for "sdk". The when has
            // no else branch, so it must cover every value of the enum.
            AppType.Trustdockapp -> StringResources.nordario__kinegramMrzErrorDOBapp_contentTitle
            AppType.Sdk -> StringResources.nordario__kinegramMrzErrorDOBsdk_contentTitle
        },
        description = StringResources.nordario__kinegramMrzErrorDOB_contentDescription,
        icon = DrawableResourceIds.nordario__ic_alert_grey,
        appError = this
    )

    is AppError.NfcInvalidCertificateError -> NfcReadingErrorMessage(
        title = StringResources.nordario__expiredError_contentTitle,
        description = StringResources.nordario__expiredError_contentDescription,
        icon = DrawableResourceIds.nordario__ic_alert_grey,
        appError = this
    )

    is AppError.NfcMismatchError -> NfcReadingErrorMessage(
        title = StringResources.nordario__commonNfcError_contentTitle_scanError,
        description = StringResources.nordario__common_popupDescription_wrongID,
        buttonText = StringResources.nordario__commonNfcError_button_retry,
        appError = this
    )

    else -> NfcReadingErrorMessage(
        title = StringResources.nordario__commonNfcError_contentTitle_scanError,
        description = (this as? AppError)?.toErrorMessage() ?: StringResources.nordario__common_popupDescription_unknownError,
    )
}

/**
 * Chooses PIN-lock wording from the document type. The error is passed in twice so that one copy
 * can be tried as an AppError in the fallback, while the other is attached to the result.
 */
private fun pinLockErrorMessage(
    type: IdDocumentType?,
    nfcError: AppError.NfcError,
    appError: AppError,
): NfcReadingErrorMessage = when (type) {
    // Driver's licences get the locked title and description and keep the error attached.
    IdDocumentType.DriversLicense -> {
        NfcReadingErrorMessage(
            title = StringResources.nordario__nfcDLLocked_contentTitle,
            description = StringResources.nordario__nfcDLLocked_contentDescription,
            appError = appError
        )
    }

    // Individual number cards reuse the same locked title with a card-specific description.
    IdDocumentType.IndividualNumberCard -> {
        NfcReadingErrorMessage(
            title = StringResources.nordario__nfcDLLocked_contentTitle,
            description = StringResources.nordario__nfcLocked_contentDescription_myNumber,
            appError = appError
        )
    }

    else -> {
        // Any other or null type is logged as an error together with the type, then handled like
        // an unknown error.
        Timber.e("NfcReadingErrorMessage: 未対応のDocumentType($type)でPINロックエラーが出ています")
        // This result leaves appError unset, unlike the two supported branches.
        NfcReadingErrorMessage(
            title = StringResources.nordario__commonNfcError_contentTitle_scanError,
            description = (nfcError as? AppError)?.toErrorMessage() ?: StringResources.nordario__common_popupDescription_unknownError,
        )
    }
}
