/*
 * Inflates two library layouts with an AppCompat Light themed inflater and checks their
 * data-binding classes. The progress dialog binding is created through DataBindingUtil as the Impl
 * class, its fields are the views with matching ids, and it can be found again from its root. The
 * QR help binding's root is the dialogBlock view itself.
 */
package io.nordario.app.library.common.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.nordario.app.library.common.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light))

    @Test
    fun progressDialogLayoutGetsItsBindingFromTheLibraryMapper() {
        // A null parent with attachToParent false yields a standalone root view that isn't added
        // to any hierarchy.
        val binding = DataBindingUtil.inflate<NordarioFragmentProgressDialogBinding>(
            inflater, R.layout.nordario__fragment_progress_dialog, null, false)

        assertTrue(binding is NordarioFragmentProgressDialogBindingImpl)
        assertSame(binding.root.findViewById(R.id.progress), binding.progress)
        assertSame(binding.root.findViewById(R.id.text), binding.text)
        // getBinding on the root returns the same object, so the binding is registered on its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test
    fun qrHelpBindingTakesItsRootAsDialogBlock() {
        val binding = NordarioFragmentQrHelpBinding.inflate(inflater)

        // dialogBlock is the same view as the root, so that id belongs to the layout's top view.
        assertSame(binding.root, binding.dialogBlock)
        assertSame(binding.root.findViewById(R.id.closeButton), binding.closeButton)
        assertSame(binding.root.findViewById(R.id.separator), binding.separator)
    }
}
