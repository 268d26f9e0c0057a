/*
 * Shows a full-screen, title-less dialog with a transparent background from the QR error layout.
 * Its content block is made visible once the Lottie animation has loaded its composition. create
 * registers the caller's callback as a fragment-result listener on the given fragment's child
 * fragment manager and returns a new instance. Pressing rescan sets the RESCAN result and
 * dismisses the dialog. The callback is reached only when this dialog is shown through that same
 * child fragment manager.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.airbnb.lottie.LottieAnimationView
import io.nordario.app.library.common.R
import io.nordario.app.library.common.analyzer.Analyzer

class QrErrorDialogFragment : DialogFragment() {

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

    dialog.setContentView(R.layout.nordario__fragment_qr_error)
    dialog.findViewById<LottieAnimationView>(R.id.animationView)
      .addLottieOnCompositionLoadedListener {
        dialog.findViewById<View>(R.id.dialog_block).visibility = View.VISIBLE
      }

    dialog.findViewById<Button>(R.id.rescanButton).setOnClickListener {
      // The bundle is empty because the listener ignores both key and bundle; only the event
      // matters.
      setFragmentResult(RESCAN, bundleOf())
      dialog.dismiss()
    }

    return dialog
  }

  override fun onResume() {
    super.onResume()
    Analyzer.setCurrentScreen(this)
  }

  companion object {

    private const val RESCAN = "RESCAN"

    fun create(fragment: Fragment, callback: () -> Unit): QrErrorDialogFragment {
      // The fragment is the lifecycle owner, so the callback is delivered only while it is at
      // least started and is removed once it is destroyed.
      fragment.childFragmentManager.setFragmentResultListener(
        RESCAN, fragment
      ) { _, _ ->
        callback.invoke()
      }
      return QrErrorDialogFragment()
    }
  }
}
