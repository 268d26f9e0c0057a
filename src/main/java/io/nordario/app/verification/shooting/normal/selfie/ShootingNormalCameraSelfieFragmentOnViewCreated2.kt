/*
 * Frame callback that hands each camera frame unchanged to the fragment's onImageStream.
 */
package io.nordario.app.verification.shooting.normal.selfie

import io.nordario.app.camera.CameraFrame

internal class ShootingNormalCameraSelfieFragmentOnViewCreated2(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (@ParameterName("frame") CameraFrame) -> Unit {
    override fun invoke(frame: CameraFrame) {
        fragment.onImageStream(frame)
    }
}
