/*
 * A back action that, when invoked, tells the fragment's navigator to go back one step.
 */
package io.nordario.app.verification.shooting.normal.selfie

internal class ShootingNormalCameraSelfieFragmentBackAction(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigator.back()
    }
}
