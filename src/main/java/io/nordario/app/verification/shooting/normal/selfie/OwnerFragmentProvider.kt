package io.nordario.app.verification.shooting.normal.selfie

import androidx.fragment.app.Fragment

/** Returns the fragment that owns the ViewModel store. */
internal class OwnerFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Always the same fragment, so its own store holds the ViewModel.
        return fragment
    }
}
