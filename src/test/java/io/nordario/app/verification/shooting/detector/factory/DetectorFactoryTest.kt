/*
 * Checks how DetectorFactory picks a factory for each document type and which detectors that
 * factory sets up for a shooting step. The tests use a 1280×960 image and a fixed guide frame.
 * createDetector takes the step, the image metadata and the on-screen frame, and returns a
 * configuration whose detector slots are null where the document and step need no detector.
 * IdFrameRectUtil's inner and outer frame geometry is checked directly as well.
 */
package io.nordario.app.verification.shooting.detector.factory

import android.graphics.Rect
import android.util.Size
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.verification.shooting.detector.factory.impl.DefaultDetectorFactory
import io.nordario.app.verification.shooting.detector.factory.impl.DelegatingDetectorFactory
import io.nordario.app.verification.shooting.detector.rectangle.Option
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
        // Step one of the front-back flow is the licence's front.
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
        // The rectangle detector's search area must equal the detectable area IdFrameRectUtil
        // computes from the same frame and image size, so changing one means changing the other.
        assertEquals(IdFrameRectUtil(frame, metadata.imageSize).detectableAreaRect, (config.rectDetection!!.detectorOption as Option).detectableAreaRect)
        // The residence card's third front-back step includes a face detector.
        assertNotNull(DetectorFactory.create(IdDocumentType.ResidenceCard).createDetector(FrontBackStepThree.INSTANCE, metadata, frame).faceDetection)
    }

    @Test
    fun frameRectsAreScaledAboutTheCentreAndClippedAtTheImageEdge() {
        val util = IdFrameRectUtil(Rect(0, 0, 400, 300), Size(405, 310))
        // The inner frame is 340×255, which is 0.85 of 400×300, centred at (200,150). 200 − 170 =
        // 30, and 150 − 127.5 = 22.5, rounded down to 22. The far edges are 370 and 277.5→277.
        assertEquals(Rect(30, 22, 370, 277), util.innerFrameRect)
        // The outer frame at 1.05 would span −10..410 and −7.5..307.5 (rounded down to −8 and
        // 307). Only the right edge is cut, to the image width 405. The negative left and top are
        // kept.
        assertEquals(Rect(-10, -8, 405, 307), util.outerFrameRect)
    }
}
