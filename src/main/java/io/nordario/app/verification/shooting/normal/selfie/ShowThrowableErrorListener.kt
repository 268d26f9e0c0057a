package io.nordario.app.verification.shooting.normal.selfie

/**
 * Shows a throwable error and returns to the previous screen when it is dismissed.
 */
internal class ShowThrowableErrorListener(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The dismiss callback goes back, so leaving this screen waits until the error is closed.
        fragment.requireNavigator().showError(throwable) {
            fragment.requireNavigator().back()
        }
    }
}
