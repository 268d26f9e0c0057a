/*
 * Drives the randomness camera fragment with a view model built by hand from an in-memory store
 * and interface proxies, then feeds it detection results as LiveData values. A fragment lifecycle
 * callback puts that view model into the fragment's own ViewModelStore before the fragment asks
 * for one, so the screen and the test share one instance. The proxies record their calls as text
 * in one list, so the final assertion checks both which calls were made and their order. Time
 * moves only when the test idles Robolectric's main looper, which is where the animations and
 * posted state changes run.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.graphics.Bitmap
import android.os.Looper
import android.util.Size
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataNormal
import io.nordario.app.domain.process
import io.nordario.app.domain.stepManagement
import io.nordario.app.domain.usecase.ProcessManagementUseCaseImpl
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.DetectionState
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.FacePlace
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RandomnessCaptureTest {
    /**
     * A new fixture is made for each test, started in setUp and stopped in tearDown.
     */
    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start(activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    /**
     * Builds a dynamic proxy for interface T that answers every method through [answer], passing
     * the method's name and its arguments. A null argument array, as for no-argument methods,
     * becomes an empty one, so answers can index args without a null check.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    @Test
    fun theFourthCapturedPlaceSubmitsTheFourPlacesInOrderAndCompletesTheProcess() {
        // The store starts with step management for an ID-document shooting process that requires
        // randomness, and the view model's process management is built on this store.
        val store = MapMemoryStore().apply {
            put(DataStoreKeyValue.VerificationStepManagementKeyValue(stepManagement(process(Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, Process.Requirement.RANDOMNESS))))
        }
        // Each recorded proxy call is appended here as one line of text.
        val calls = mutableListOf<String>()
        // The proxies are positional and must follow the constructor's parameter order. The second
        // records a hash with the name of the File in its second argument. The third records any
        // call by method name, the process id (or the raw first argument) and the file names when
        // the second argument is a list; otherwise that part is empty and trimmed away. The last
        // returns a File named after its second argument.
        val viewModel = ShootingNormalRandomnessViewModel(
            RuntimeEnvironment.getApplication(),
            ProcessManagementUseCaseImpl(store),
            // The server's marks: one face drawable each, and a 0 that takes a cell but stays hidden.
            fake { _, _ -> MarkPattern(listOf(1, 0, 2, 3, 4)) },
            fake { _, args -> calls.add("hash ${(args[1] as File).name}"); Unit },
            fake { name, args ->
                calls.add("$name ${(args[0] as? Process)?.id ?: args[0]} ${(args[1] as? List<*>)?.map { (it as File).name } ?: ""}".trim()); Unit
            },
            fake { _, args -> File("${args[1]}") },
        )
        // A plain FragmentActivity, set up through resume, hosts the fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered before the fragment is added, with recursive set to false, so only fragments
        // added directly to this manager are seen. On attach, asking the fragment's store for the
        // class through a factory that returns the test's instance caches that instance in the
        // store, so the fragment's own later lookup of the same class gets it.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
                })[ShootingNormalRandomnessViewModel::class.java]
            }
        }, false)
        // The fragment reads its navigation arguments, so a bundle carrying
        // DriversCardReaderDataNormal must be set before it is added.
        val fragment = ShootingNormalCameraRandomnessFragment().apply {
            arguments = ShootingNormalCameraRandomnessFragmentArgs(DriversCardReaderDataNormal()).toBundle()
        }
        // commitNow attaches the fragment at once, which fires the callback above. The idle then
        // runs whatever the fragment posted while it started.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera reports its preview size once it is open; there is no camera here.
        CameraLifecycle::class.java.getDeclaredField("originalPreviewSize").apply { isAccessible = true }
            .set(fragment.cameraLifecycle, Size(640, 480))

        // The card's front found: its frame turns to the accepted look.
        viewModel.detectionState.value = DetectionState.FrontComplete
        // Two seconds of looper time let the frame's change finish. The assertion only needs some
        // colour filter to be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(fragment.binding.frameImage.colorFilter)

        // Each place is captured in declaration order, and its ordinal also selects its target
        // mark in the layout.
        FacePlace.values().forEach {
            // Hash lines are not counted, since hashing may happen before this point. Any other
            // recorded call before the fourth capture fails here.
            assertEquals("nothing is submitted before the fourth place", 0, calls.count { call -> !call.startsWith("hash") })
            // setValue on the main thread delivers to the resumed fragment's observer at once, so
            // the animation can be checked on the next line without idling.
            viewModel.detectedFace.value = DetectedFace(it, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            // The captured place's mark starts its animation.
            assertTrue(fragment.binding.facePlaceLayout.targets[it.ordinal].markView.animation is ScaleAnimation)
            // The two seconds let the mark's animation and any follow-up work run before the next
            // place is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        // These names are the ones the last proxy gives each File, taken from the request's second
        // argument.
        val images = "mark_tracking_images_0 mark_tracking_images_1 mark_tracking_images_2 mark_tracking_images_3"
        // The expected list is built from the same string: four hash lines, then one submit line
        // with the names in List.toString form, then the completion line. A missing, repeated or
        // reordered call fails the comparison.
        assertEquals(images.split(" ").map { "hash $it" } + "submitRandomness p-NORDARIO_ID_DOCUMENT_SHOOTING [${images.replace(" ", ", ")}]" +
            "completeSubmitting p-NORDARIO_ID_DOCUMENT_SHOOTING", calls)
    }
}
