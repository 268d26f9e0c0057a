/*
 * Meets the DetectorFactory contract by passing each createDetector call, with its step, image
 * metadata and frame rectangle, to one private DriversLicenseDetectionConfigFactory and returning
 * that configuration unchanged.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.factory.DetectorFactory
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState

class DefaultDetectorFactory: DetectorFactory {
    /**
     * Built once per instance and reused for every call.
     */
    private val detectorFactory = DriversLicenseDetectionConfigFactory()
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration {
        return detectorFactory.createDetector(state, imageMetadata, idFrameRect)
    }
}
