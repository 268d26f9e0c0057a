package io.nordario.app.verification.shooting.normal.selfie

/** Shows or hides the progress indicator as the loading state changes. */
internal class ProgressVisibilityListener(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Each emitted value calls the navigator, so a repeated true calls showProgress again.
        if (visible) {
            fragment.requireNavigator().showProgress()
        } else {
            fragment.requireNavigator().hideProgress()
        }
    }
}
