package io.nordario.app.verification.shooting.fallback.mynumber

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.ViewIds

/**
 * Names the two pages of the My Number fallback graph, so the activity can tell the camera page
 * (no back) from the confirm page.
 */
internal class MyNumberCameraConfirmFallbackViewModel : ViewModel() {
    val fallbackCameraFragmentId: Int = ViewIds.shootingFallBackCameraFragment
    val fallbackCameraConfirmFragmentId: Int = ViewIds.shootingFallBackCameraConfirmFragment
}
