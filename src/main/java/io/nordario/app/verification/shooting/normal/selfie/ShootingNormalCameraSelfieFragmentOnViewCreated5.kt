/*
 * Copies the preset text into textFooter as it is, and a null value is set on the view directly.
 */
package io.nordario.app.verification.shooting.normal.selfie

internal class ShootingNormalCameraSelfieFragmentOnViewCreated5(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (@ParameterName("presetText") String?) -> Unit {
    override fun invoke(presetText: String?) {
        fragment.binding.textFooter.text = presetText
    }
}
