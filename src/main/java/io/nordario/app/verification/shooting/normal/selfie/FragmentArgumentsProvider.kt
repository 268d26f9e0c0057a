package io.nordario.app.verification.shooting.normal.selfie

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's navigation arguments, failing when none are set.
 */
internal class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Missing arguments throw IllegalStateException naming the fragment instead of returning
        // null.
        return checkNotNull(fragment.arguments) {
            "Fragment ${fragment} has null arguments"
        }
    }
}
