/*
 * Holds the string and drawable resource IDs for an error popup that implements ErrorMessage; only
 * description and appError have to be supplied, and the toolbar title, title and icon fall back to
 * a generic error string and a grey alert icon.
 */
package io.nordario.app.verification.common.error

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.R.string as StringResources

internal data class CommonErrorMessage(
    override val toolBarTitle: Int = StringResources.nordario__common_popupTitle_error,
    override val title: Int = StringResources.nordario__common_popupTitle_error,
    override val description: Int,
    override val buttonText: Int = if (AppType.typeOf("sdk") == AppType.Sdk) {
        /**
         * The Close label is used when AppType.typeOf("sdk") equals AppType.Sdk, and the Back
         * label otherwise; this check runs again on every construction that leaves out buttonText.
         */
        StringResources.nordario__common_button_close
    } else {
        StringResources.nordario__common_button_back
    },
    override val icon: Int = DrawableResourceIds.nordario__ic_alert_grey,
    override val appError: AppError
) : ErrorMessage
