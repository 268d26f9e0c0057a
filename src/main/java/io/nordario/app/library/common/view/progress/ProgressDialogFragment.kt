package io.nordario.app.library.common.view.progress

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import io.nordario.app.library.common.R

/**
 * Builds a title-less, full-screen dialog with a transparent background around the progress
 * layout, which callers find again by TAG.
 */
class ProgressDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "progress_dialog_fragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog cannot be dismissed by the user, only by a dismiss() call from code.
        setCancelable(false)

        val dialog = Dialog(requireActivity())
        dialog.window?.apply {
            // The window feature is requested before setContentView below, which the platform's
            // Window requires.
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(R.layout.nordario__fragment_progress_dialog)
        return dialog
    }
}
