package io.nordario.app.verification.shooting.detector.factory

import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.factory.impl.DefaultDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.DelegatingDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.IdDetectionConfigFactory
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState

/**
 * Builds the detections of one front/side/back shooting step for a document type.
 */
interface DetectorFactory {
    fun createDetector(state: FrontBackStepState, imageMetadata: ImageMetadata, idFrameRect: Rect): DetectionConfiguration

    companion object {
        /**
         * Driver's licence: its own layout; residence cards (and the special permanent resident
         * certificate, same layout): theirs; every other card: the My Number card layout
         * (rectangle of the card, face, QR code).
         */
        fun create(idDocumentType: IdDocumentType): DetectorFactory = when (idDocumentType) {
            IdDocumentType.DriversLicense -> DefaultDetectorFactory()
            IdDocumentType.ResidenceCard, IdDocumentType.SpecialPermanentResidentCertificate -> DelegatingDetectorFactory()
            else -> IdDetectionConfigFactory.asDetectorFactory()
        }
    }
}
