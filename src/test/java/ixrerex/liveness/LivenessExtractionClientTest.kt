/*
 * Checks that LivenessExtractionClient crops the face rectangle out of a frame, turns it by the
 * preview rotation, encodes it as WEBP, encrypts it with the session key and writes it to a file
 * named after the frame timestamp. Native graphics mode lets real bitmap code run, so the test can
 * decrypt the file as AES-GCM with a 12-byte IV at its front and inspect the saved pixels.
 */
package ixrerex.liveness

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivenessExtractionClientTest {

    /**
     * Empty subclass whose class object the client takes as the type of image to produce.
     */
    class FaceImage : ImageData()

    @Test
    fun savesTheFaceAreaUprightAndEncryptedUnderTheFrameTime() {
        val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
        val client = LivenessExtractionClient(RuntimeEnvironment.getApplication(), FaceImage::class.java, AuthorizationModel.SessionKey(key))
        /**
         * A 4x2 frame where indices 3 and 7, the last column, are blue and the rest red; the crop
         * Rect(0, 0, 3, 2) leaves that column out.
         */
        val frame = ImageSource(4, 2, IntArray(8) { if (it % 4 == 3) Color.BLUE else Color.RED })

        val image = client.extract(frame, PreviewProperties(90), Frame.MetaData(1234L), Rect(0, 0, 3, 2))
        client.shutdownExecutor(true)

        assertEquals("tmp_1234", File(image.path).name)
        /**
         * The reported size is the whole frame's 4x2, not the size of the saved crop.
         */
        assertEquals(listOf(4, 2, 1234L, "image/webp", "WEBP"),
            listOf(image.size.width, image.size.height, image.timestamp, image.mimeType, image.fileType))
        val bytes = File(image.path).readBytes()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        /**
         * A 128-bit GCM tag; the first 12 bytes of the file are the IV and the rest is ciphertext
         * followed by the tag.
         */
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
        val plain = cipher.doFinal(bytes, 12, bytes.size - 12)
        // The 3x2 face area without the blue column, turned a quarter: 2 wide, 3 high, red (lossy WEBP).
        val saved = BitmapFactory.decodeByteArray(plain, 0, plain.size)
        assertEquals(listOf(2, 3), listOf(saved.width, saved.height))
        /**
         * Bottom-right pixel of the 2x3 upright image, which should still be red after the turn.
         */
        val pixel = saved.getPixel(1, 2)
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50)
    }
}
