/*
 * Supplies detection configurations for the front/back shooting steps by forwarding every
 * createDetector call, with its arguments unchanged, to a single ResidenceCardConfigFactory owned
 * by this instance.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.detector.factory.DetectorFactory
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState

class DelegatingDetectorFactory : DetectorFactory {

    /**
     * Sole delegate: every step, whatever its value, is handed to this factory.
     */
    private val frontBackFactory = ResidenceCardConfigFactory()

    /**
     * 撮影ステップに応じた検出コンフィグを返す。
     */
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ) = frontBackFactory.createDetector(state, imageMetadata, idFrameRect)
}
