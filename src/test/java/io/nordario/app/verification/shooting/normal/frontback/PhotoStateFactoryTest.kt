/*
 * Checks that PhotoStateFactory.createPhotoState returns a different state type for each of the
 * three front-back steps, and that the state made for step three holds the same bitmap instance it
 * was given.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Bitmap
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoStateFactoryTest {
    @Test
    fun eachStepKeepsItsCaptureInItsOwnHolder() {
        // A 4x4 bitmap is enough, because only the object's identity is compared, never its
        // pixels.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val side = PhotoStateFactory.createPhotoState(FrontBackStepThree.INSTANCE, bitmap)
        assertTrue(side is ConfirmImageItem)
        assertTrue(PhotoStateFactory.createPhotoState(FrontBackStepTwo.INSTANCE, bitmap) is FrontPhotoState)
        assertTrue(PhotoStateFactory.createPhotoState(FrontBackStepOne.INSTANCE, bitmap) is ConfirmPhotoState)
        assertSame(bitmap, side.bitmap)
    }
}
