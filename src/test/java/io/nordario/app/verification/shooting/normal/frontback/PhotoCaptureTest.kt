/*
 * Drives ShootingNormalPhotoViewModel.onCaptureCompleted with a real cached file while hash
 * registration always throws. It checks that the capture is still kept on the document, that the
 * file is recorded under the front hash type, and that a Confirm event is emitted. Collaborators
 * are interface proxies that answer only getSubmissionId and fail on anything else.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.net.Uri
import android.os.Looper
import io.nordario.app.domain.model.RegisterHashType
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoCaptureTest {
    /**
     * Each proxy call passes only the method name to answer, whose result is returned or whose
     * exception is thrown.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) } as T

    @Test
    fun aCaptureWhoseHashFailsIsKeptForRetryAndStillGoesToConfirm() {
        val data = DriversCardReaderDataNormal()
        // Every call to the hash-registration use case throws, which forces the failing-hash path.
        // The last two collaborators fail the test if touched.
        val viewModel = ShootingNormalPhotoViewModel(
            RuntimeEnvironment.getApplication(),
            fake<ProcessManagementUseCase> { if (it == "getSubmissionId") "submission" else throw AssertionError(it) },
            fake<RegisterDataHashUseCase> { throw IllegalStateException("offline") },
            fake { throw AssertionError(it) }, fake { throw AssertionError(it) }
        ).apply { idDocumentShootingNormalData = data }
        // The photo gets real content in the app's cache directory, so the Uri passed in points at
        // an existing file.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "front.jpg").apply { writeText("x") }

        runBlocking { viewModel.onCaptureCompleted(Uri.fromFile(photo)) }
        // Idling the main looper delivers posted LiveData updates before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(photo, data.currentImage)
        // The failed registration is recorded under RegisterHashType.Front with the captured file,
        // so it can be retried later.
        assertEquals(mapOf(RegisterHashType.Front to photo), data.hashRegistrationError.toMap())
        // Despite the hash failure, the capture event carries Confirm. getContentIfNotHandled
        // reads it as not yet handled.
        assertTrue(viewModel.captureEventView.value?.getContentIfNotHandled() is Confirm)
    }
}
