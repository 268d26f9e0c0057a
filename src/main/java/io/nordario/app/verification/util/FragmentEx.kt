/*
 * Fragment helpers that finish the host activity with a result bundle and switch a button's
 * enabled state on the main thread.
 */
package io.nordario.app.verification.util

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.nordario.app.library.common.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Fragment.finishWithBundleIfComplete(requestCode: Int, bundle: Bundle?) {
    // Only a bundle whose is_finish flag is true finishes the activity; a null bundle or a missing
    // flag does nothing.
    if (bundle?.getBoolean("is_finish", false) == true) {
        Timber.d("requestCode = $requestCode, bundle= $bundle")
        val intent = Intent().putExtra("all_complete_bundle_key", bundle)
        activity?.apply {
            // requestCode is used as the result code, and the whole bundle is nested under
            // all_complete_bundle_key.
            setResult(requestCode, intent)
            finish()
        }
    }
}

internal fun Fragment.setCaptureButtonEnabled(button: Button, enabled: Boolean) {
    // viewLifecycleOwner throws when there is no view, so this returns first.
    view ?: return
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        val activity = activity ?: return@launch
        // The coroutine may run after the activity has started finishing; in that case the button
        // is left unchanged.
        if (activity.isFinishing) return@launch
        button.isEnabled = enabled
    }
}
