package io.nordario.app.verification.shooting.detector.factory

import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.factory.impl.DefaultDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.DelegatingDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.IdDetectionConfigFactory
import io.nordario.app.verification.shooting.detector.factory.impl.ScaledDetectorFactory
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState

/**
 * Builds the detections of one front/side/back shooting step for a document type.
 */
interface DetectorFactory {
    fun createDetector(state: FrontBackStepState, imageMetadata: ImageMetadata, idFrameRect: Rect): DetectionConfiguration

    companion object {
        /**
         * Driver's licence and residence cards (with the special permanent resident certificate)
         * have their own layouts; the My Number card is found by its outline, face and QR code;
         * other cards by the QR code and face areas of the scaled layout.
         */
        fun create(idDocumentType: IdDocumentType): DetectorFactory = when (idDocumentType) {
            IdDocumentType.DriversLicense -> DefaultDetectorFactory()
            IdDocumentType.ResidenceCard, IdDocumentType.SpecialPermanentResidentCertificate -> DelegatingDetectorFactory()
            IdDocumentType.IndividualNumberCard -> IdDetectionConfigFactory()
            else -> ScaledDetectorFactory()
        }
    }
}
