/*
 * It works like the other back action: invoking it calls back() on the fragment's navigator.
 */
package io.nordario.app.verification.shooting.normal.selfie

internal class ShootingNormalCameraSelfieFragmentBackAction2(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigator.back()
    }
}
