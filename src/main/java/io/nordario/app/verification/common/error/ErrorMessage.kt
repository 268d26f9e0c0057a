/*
 * Describes one displayable error as resource ids plus an optional domain error. Being
 * Serializable lets it travel inside a Bundle as the screen argument.
 */
package io.nordario.app.verification.common.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.model.AppError
import java.io.Serializable

interface ErrorMessage : Serializable {
    /**
     * May be null; the view model checks it for NfcIcLockedError.
     */
    val appError: AppError?

    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val title: Int

    @get:StringRes
    val description: Int

    @get:StringRes
    val buttonText: Int

    @get:StringRes
    val toolBarTitle: Int
}
