/*
 * Maps each shooting error to the string resource id of its subtitle; because the when is an
 * expression over a sealed class, adding a subclass without a branch stops compilation. NoJukiQR
 * and NoQR both map to no-QR subtitles, but from different resource groups.
 */
package io.nordario.app.verification.shooting.normal

import io.nordario.app.verification.R.string as StringResources

/** Returns the string resource shown for this shooting error. */
fun ShootingError.getTitleRes(): Int =
    when (this) {
        is ShootingError.Glare -> StringResources.nordario__passportCapture_subTitle_glare
        is ShootingError.LostTarget -> StringResources.nordario__cardCapture_subTitle_frame
        is ShootingError.NoPhoto -> StringResources.nordario__cardCapture_subTitle_noPhoto
        is ShootingError.InappropriateQR -> StringResources.nordario__common_popupDescription_qrcode
        is ShootingError.NoJukiQR -> StringResources.nordario__cardCapture_subTitle_noQR
        is ShootingError.NoQR -> StringResources.nordario__mnCardCapture_subTitle_noQR
    }

/** [getTitleRes] for callers that name the holder: `ShootingErrorTitles.getTitleRes(error)`. */
object ShootingErrorTitles {
    /**
     * Delegates to the extension, so both entry points always return the same resource for a given
     * error.
     */
    fun getTitleRes(error: ShootingError): Int = error.getTitleRes()
}
