/*
 * Mounts the fallback confirm fragment in a bare FragmentActivity with a prebuilt
 * ShootingFallbackViewModel, then checks which checklist parts are shown and when the confirm
 * button enables. The viewModel's process use case reads a memory store seeded with one process
 * that requires RANDOMNESS. Its other collaborators fail on any call. Registering the viewModel,
 * then adding the fragment and idling the looper must happen in that order, so that the bound
 * views reflect the store and the document passed as arguments.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.document.type.DriversCardReaderData
import io.nordario.app.domain.process
import io.nordario.app.domain.stepManagement
import io.nordario.app.domain.usecase.ProcessManagementUseCaseImpl
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBaseBinding
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FallbackConfirmChecklistTest {
    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() { sdk.start() }

    @After
    fun tearDown() = sdk.stop()

    /**
     * Builds an interface proxy whose every call throws AssertionError naming the method, so any
     * use of these collaborators during the test fails it.
     */
    private inline fun <reified T> fake(): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError(method.name) } as T

    @Test
    fun confirmingWaitsForEveryCheckThePageAndProcessRequire() {
        // Seeds step management for one id-document-shooting process that requires RANDOMNESS.
        // ProcessManagementUseCaseImpl answers requirement questions from this store.
        val store = MapMemoryStore().apply {
            put(DataStoreKeyValue.VerificationStepManagementKeyValue(stepManagement(process(Process.ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, Process.Requirement.RANDOMNESS))))
        }
        val viewModel = ShootingFallbackViewModel(RuntimeEnvironment.getApplication(), ProcessManagementUseCaseImpl(store), fake(), fake(), fake())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Puts the prebuilt viewModel into the activity's ViewModelStore before the fragment
        // exists, so lookups of ShootingFallbackViewModel in that store return this instance
        // rather than building one.
        ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[ShootingFallbackViewModel::class.java]
        val fragment = ShootingFallBackCameraConfirmFragment().apply {
            // The arguments bundle carries a fresh DriversCardReaderData, the document whose page
            // and type decide which checks appear.
            arguments = ShootingFallBackCameraConfirmFragmentArgs(DriversCardReaderData()).toBundle()
        }
        // commitNow attaches the fragment at once, and idling the main looper then runs posted
        // work so the views show the viewModel's state.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's root view must have been inflated through data binding, or !! fails here.
        val binding = DataBindingUtil.getBinding<ShootingFallbackFragmentBaseBinding>(fragment.requireView())!!

        // A front page asks for no side check and a driver's licence for no my-number check; randomness is required.
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.descriptionView.visibility)
        assertEquals(View.VISIBLE, binding.guideView.visibility)
        binding.checkCountView.performClick()
        binding.checkDescriptionLabel.performClick()
        // Two ticked checks are not enough, so the button stays disabled.
        assertFalse(binding.buttonTextView.isEnabled)
        binding.checklistMemoView.performClick()
        // Ticking the memo check, the third one, enables the button.
        assertTrue(binding.buttonTextView.isEnabled)
    }
}
