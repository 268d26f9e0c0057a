/*
 * Shows the retry information text underlined in textError. A null value becomes an empty string,
 * and the text is wrapped in <u> tags and parsed as HTML in compact mode.
 */
package io.nordario.app.verification.shooting.normal.selfie

import androidx.core.text.HtmlCompat

internal class ShootingNormalCameraSelfieFragmentOnViewCreated4(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (@ParameterName("errorRetryInformationText") String?) -> Unit {
    override fun invoke(errorRetryInformationText: String?) {
        fragment.binding.textError.text = HtmlCompat.fromHtml(
            "<u>${errorRetryInformationText.orEmpty()}</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
