/*
 * Builds the common dialog from a title, a message and button labels, and shows it on the given
 * fragment manager under one shared tag. showError fills its single button with the platform's OK
 * text. showOkCancel takes both labels and both callbacks from the caller.
 */
package io.nordario.app.library.common.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import io.nordario.app.library.common.dialog.CommonDialogFragment

/**
 * Shows alerts as CommonDialogFragment, which only its buttons close.
 */
object AlertDialogHelper {

    /**
     * One OK button; callback runs after the dialog is dismissed.
     */
    fun showError(
        context: Context,
        fm: FragmentManager,
        title: String?,
        message: String?,
        callback: (() -> Unit)?
    ) {
        CommonDialogFragment.newInstance(
            CommonDialogFragment.DialogData(title, message, context.getString(android.R.string.ok)),
            onClickPositive = callback
        ).show(fm, TAG)
    }

    /**
     * negativeAction defaults to null, so the negative button then runs no callback of its own.
     */
    fun showOkCancel(
        fm: FragmentManager,
        title: String?,
        message: String?,
        positiveString: String?,
        action: (() -> Unit)?,
        negativeString: String?,
        negativeAction: (() -> Unit)? = null
    ) {
        CommonDialogFragment.newInstance(
            CommonDialogFragment.DialogData(title, message, positiveString, negativeString),
            onClickPositive = action,
            onClickNegative = negativeAction
        ).show(fm, TAG)
    }

    /**
     * Both methods use this tag, so a lookup by tag cannot tell an error dialog from a
     * confirmation.
     */
    private const val TAG = "AlertDialogHelper"
}
