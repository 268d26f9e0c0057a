/*
 * Lazy delegates that inflate a data-binding layout on first read and cache it: the activity
 * version also sets the root as content view, while the fragment version inflates unattached and
 * forgets the binding when the fragment's view is destroyed, so the next read inflates afresh.
 */
package io.nordario.app.library.common.extension

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

inline fun <reified T : ViewDataBinding> FragmentActivity.dataBinding(@LayoutRes layoutResId: Int): Lazy<T> {
    return object : Lazy<T> {
        private var binding: T? = null

        /**
         * Inflates with no parent, sets the root as content view, then binds LiveData expressions
         * to the activity lifecycle.
         */
        private fun setContentView(activity: FragmentActivity, layoutResId: Int): T {
            return DataBindingUtil
                .inflate<T>(activity.layoutInflater, layoutResId, null, false)
                .also { activity.setContentView(it.root) }
                .also { it.lifecycleOwner = activity }
        }

        override val value: T
            get() = binding ?: setContentView(this@dataBinding, layoutResId).also { binding = it }

        override fun isInitialized(): Boolean {
            return binding != null
        }
    }
}
inline fun <reified T : ViewDataBinding> Fragment.dataBinding(@LayoutRes layoutResId: Int): Lazy<T> {
    return object : Lazy<T> {

        private var binding: T? = null

        /**
         * The default container is the activity view whose id equals the fragment's id, or null if
         * it is not a ViewGroup; since attachToParent is false it only supplies layout params.
         */
        private fun inflate(fragment: Fragment, @LayoutRes layoutResId: Int,
                            container: ViewGroup? = fragment.requireActivity().findViewById<View>(fragment.id) as? ViewGroup,
                            attachToParent: Boolean = false): T {
            // Reading viewLifecycleOwner requires the fragment's view to exist, so value must be
            // read between view creation and destruction.
            return DataBindingUtil.inflate<T>(fragment.layoutInflater, layoutResId, container, attachToParent)
                .also { it.lifecycleOwner = fragment.viewLifecycleOwner }
        }

        override val value: T
            get() {
                val fragment = this@dataBinding
                return binding ?: inflate(fragment, layoutResId).also {
                    binding = it
                    // Drop the binding once the fragment's view lifecycle owner goes away.
                    fragment.viewLifecycleOwnerLiveData.observe(fragment, object : Observer<LifecycleOwner?> {
                        // Runs once, then hands off to a forever observer, because an observer
                        // tied to the fragment is inactive while it is stopped and would miss the
                        // null set on view destruction.
                        override fun onChanged(value: LifecycleOwner?) {
                            fragment.viewLifecycleOwnerLiveData.removeObserver(this)
                            fragment.viewLifecycleOwnerLiveData.observeForever(object : Observer<LifecycleOwner?> {
                                override fun onChanged(value: LifecycleOwner?) {
                                    // A non-null owner, such as the current one replayed on
                                    // registration, is ignored.
                                    if (value == null) {
                                        fragment.viewLifecycleOwnerLiveData.removeObserver(this)
                                        binding = null
                                    }
                                }
                            })
                        }
                    })
                }
            }

        override fun isInitialized(): Boolean {
            return binding != null
        }
    }
}
