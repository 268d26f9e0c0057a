/*
 * Error handler for camera setup: whatever exception it gets, even null, it shows the generic
 * unknown-error popup, whose callback navigates back.
 */
package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.verification.R.string as StringResources

internal class ShootingNormalCameraSelfieFragmentOnViewCreated1(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (@ParameterName("exception") Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        // Because of the safe call, the popup is skipped entirely when the fragment has no
        // activity.
        fragment.activity?.runOnUiThread {
            fragment.navigator.showError(
                messageResId = StringResources.nordario__common_popupDescription_unknownError,
                callback = ShootingNormalCameraSelfieFragmentBackAction(fragment),
            )
        }
    }
}
