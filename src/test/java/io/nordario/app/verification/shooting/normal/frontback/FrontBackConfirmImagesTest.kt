/*
 * Checks that the front-back confirmation screen's image list includes the side image only when
 * thickness is required. It uses a driver's licence whose front, side and back each hold a file
 * named after its DetectType. Interface proxies record the paths passed to loadBitmap and answer
 * isThicknessRequired with the flag under test. Any other call fails the test. The returned list's
 * size is compared with the loads, so the recorded paths give both which pages are shown and their
 * order.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.app.Application
import android.graphics.Bitmap
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrontBackConfirmImagesTest {
    /**
     * Routes every call on the proxied interface to answer, passing the method name and arguments.
     * answer either returns a value or throws to reject an unexpected call.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>?) -> Any?): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, args -> answer(method.name, args) } as T

    /** Loads of each image, in order, for a driver's licence shot front, side and back. */
    private fun confirmedImages(thickness: Boolean): List<String> {
        val loaded = mutableListOf<String>()
        val images = fake<ShootingImageUseCase> { name, args ->
            if (name != "loadBitmap") throw AssertionError(name)
            // The first argument is taken as the image path. Each file is named after its page's
            // DetectType, so the recorded list shows which pages were loaded and in what order.
            loaded += args!![0] as String
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        // Only isThicknessRequired may be called, and its answer is the switch under test.
        val process = fake<ProcessManagementUseCase> { name, _ ->
            if (name == "isThicknessRequired") thickness else throw AssertionError(name)
        }
        val data = DriversCardReaderDataNormal().apply {
            // putImage stores the file on whichever page cardData currently points at, so cardData
            // is set before each put.
            listOf(front, side, back).forEach { page -> cardData = page; putImage(File("${page.detectType}")) }
            initializeDetectedData()
        }
        val viewModel = ShootingNormalFrontBackConfirmViewModel(
            RuntimeEnvironment.getApplication(), process, fake { n, _ -> throw AssertionError(n) },
            fake { n, _ -> throw AssertionError(n) }, images
        ).apply { idDocumentShootingNormalData = data }
        val shown = runBlocking { viewModel.confirmImageList() }
        // Every loaded bitmap must appear in the confirmation list, so an image can't be loaded
        // and then dropped.
        assertEquals(loaded.size, shown.size)
        return loaded
    }

    @Test
    fun theSideImageIsShownOnlyWhenThicknessIsRequired() {
        assertEquals(listOf("${DetectType.FRONT}", "${DetectType.BACK}"), confirmedImages(thickness = false))
        assertEquals(listOf("${DetectType.FRONT}", "${DetectType.SIDE}", "${DetectType.BACK}"), confirmedImages(thickness = true))
    }
}
