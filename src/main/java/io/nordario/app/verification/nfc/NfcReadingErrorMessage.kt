/*
 * Holds the resource ids for an NFC error screen. It turns them into text, letting a lock warning
 * override the title and description.
 */
package io.nordario.app.verification.nfc

import android.content.Context
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.common.error.ErrorMessage
import java.io.Serializable

/**
 * Defaults apply a scan-canceled toolbar title, the NFC error icon, and a close or back button
 * depending on the app type.
 */
data class NfcReadingErrorMessage(
    override val toolBarTitle: Int = StringResources.nordario__commonNfcError_pageTitle_scanCanceled,
    override val title: Int,
    override val description: Int,
    override val buttonText: Int =
        if (AppType.typeOf("sdk") == AppType.Sdk)
            StringResources.nordario__common_button_close
        else
            StringResources.nordario__common_button_back,
    val lockWarning: LockWarning? = null,
    override val icon: Int = DrawableResourceIds.nfc_scanning_error,
    override val appError: AppError? = null,
) : ErrorMessage {

    /**
     * Serializable so it can travel with the message.
     */
    data class LockWarning(
        val title: Int,
        val description: Int,
        val restCountFormat: Int,
        val restCount: Int
    ) : Serializable {
        /**
         * The format string must take one integer argument; restCount fills it.
         */
        fun restCountText(context: Context) = context.getString(restCountFormat).format(restCount)
    }

    /**
     * A warning replaces the description with the formatted remaining-count text.
     */
    fun descriptionString(context: Context) = lockWarning?.restCountText(context) ?: context.getString(description)
    /**
     * A warning's title replaces the base title.
     */
    fun titleString(context: Context) = context.getString(lockWarning?.title ?: title)
}
