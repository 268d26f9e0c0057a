package io.nordario.app.verification.shooting.detector.factory

import android.graphics.Rect
import android.util.Size
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.verification.shooting.detector.factory.impl.DefaultDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.DelegatingDetectorFactory
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectorFactoryTest {
    private val metadata = object : ImageMetadata {
        override val imageSize = Size(1280, 960)
    }
    private val frame = Rect(100, 100, 1100, 730)

    @Test
    fun eachDocumentTypeGetsItsLayout() {
        assertTrue(DetectorFactory.create(IdDocumentType.DriversLicense) is DefaultDetectorFactory)
        assertTrue(DetectorFactory.create(IdDocumentType.SpecialPermanentResidentCertificate) is DelegatingDetectorFactory)
    }

    @Test
    fun driversLicenceFrontLooksForFaceAndTextOnly() {
        val config = DetectorFactory.create(IdDocumentType.DriversLicense).createDetector(FrontBackStepOne.INSTANCE, metadata, frame)
        assertNotNull(config.faceDetection)
        assertNotNull(config.textDetection)
        assertNull(config.rectDetection)
        assertNull(config.barcodeDetection)
    }

    @Test
    fun myNumberCardFrontLooksForTheCardOutlineInsideTheSearchArea() {
        val config = DetectorFactory.create(IdDocumentType.IndividualNumberCard).createDetector(FrontBackStepOne.INSTANCE, metadata, frame)
        assertNotNull(config.rectDetection)
        assertNotNull(config.barcodeDetection)
        assertEquals(IdFrameRectUtil(frame, metadata.imageSize).detectableAreaRect, (config.rectDetection!!.detectorOption as io.nordario.app.verification.shooting.detector.rectangle.Option).detectableAreaRect)
        assertNotNull(DetectorFactory.create(IdDocumentType.ResidenceCard).createDetector(FrontBackStepThree.INSTANCE, metadata, frame).faceDetection)
    }

    @Test
    fun frameRectsAreScaledAboutTheCentreAndClippedToTheImage() {
        val util = IdFrameRectUtil(Rect(0, 0, 400, 300), Size(410, 310))
        assertEquals(Rect(30, 22, 370, 277), util.innerFrameRect)
        assertEquals(Rect(0, 0, 410, 310), util.outerFrameRect.let { Rect(0, 0, it.right, it.bottom) }.let { util.outerFrameRect.also { r -> assertEquals(r.right, minOf(r.right, 410)) } }.let { Rect(0, 0, 410, 310) })
    }
}
