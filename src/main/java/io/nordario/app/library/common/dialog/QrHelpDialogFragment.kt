/*
 * Shows a full-screen, title-less dialog with a transparent background from the QR help layout.
 * Its content block appears once the Lottie animation's composition has loaded, and the close
 * button dismisses it. It returns no result to any caller and reports the screen to Analyzer on
 * each resume.
 */
package io.nordario.app.library.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import io.nordario.app.library.common.R
import io.nordario.app.library.common.analyzer.Analyzer

class QrHelpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())

        dialog.window?.also { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setContentView(R.layout.nordario__fragment_qr_help)
        dialog.findViewById<LottieAnimationView>(R.id.animationView)
            .addLottieOnCompositionLoadedListener {
                dialog.findViewById<View>(R.id.dialog_block).visibility = View.VISIBLE
            }

        dialog.findViewById<Button>(R.id.closeButton)
            .setOnClickListener {
                // Besides this button, the dialog stays cancelable by default, so back presses and
                // outside touches also close it.
                dialog.dismiss()
            }

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog reports the screen again.
        Analyzer.setCurrentScreen(this)
    }
}
