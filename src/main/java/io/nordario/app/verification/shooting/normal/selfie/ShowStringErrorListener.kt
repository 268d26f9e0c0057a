package io.nordario.app.verification.shooting.normal.selfie

/**
 * Shows an error message and returns to the previous screen when it is dismissed.
 */
internal class ShowStringErrorListener(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Going back runs from the dismiss callback, only after the message is closed.
        fragment.requireNavigator().showError(message) {
            fragment.requireNavigator().back()
        }
    }
}
