package io.nordario.app.verification

/**
 * Error dialog with a message only; [onClick] runs when it is dismissed. ErrorDialogHelper is the
 * form Java callers use.
 */
fun ActivityNavigator.showErrorMessage(message: String?, onClick: (() -> Unit)? = null) {
    showError(null, message, onClick)
}

/**
 * Shows the error in a dialog, as showError does for a Throwable, with nothing run on dismissal.
 */
fun Navigator.handleError(e: Throwable) {
    showError(e, null)
}
