/*
 * Builds a non-cancelable AlertDialog whose title, message, two buttons and theme come from a
 * serializable DialogData passed in the fragment arguments. newInstance puts the data in the
 * arguments Bundle and the click lambdas in plain fields. onCreate reads the data back before
 * onCreateDialog uses it, so the fragment has to be made through newInstance. The lambdas are not
 * put in the Bundle.
 */
package io.nordario.app.library.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.nordario.app.library.common.R
import java.io.Serializable

class CommonDialogFragment : DialogFragment() {

  data class DialogData(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    @StyleRes val style: Int = 0
  ) : Serializable {
    companion object {
      /**
       * Preset for a camera permission error: title, description, a yes button and a close button,
       * with style left at 0.
       */
      fun cameraPermissionData(context: Context): DialogData {
        return DialogData(
          context.getString(R.string.nordario__common_popupTitle_permissionError_android),
          context.getString(R.string.nordario__common_popupDescription_camera_android),
          context.getString(R.string.nordario__common_popupButton_yes),
          context.getString(R.string.nordario__common_button_close)
        )
      }
    }
  }

  /**
   * Filled in onCreate, which runs before onCreateDialog reads it.
   */
  private lateinit var dialogData: DialogData
  private var onClickPositive: (() -> Unit)? = null
  private var onClickNegative: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is a plain cast, so missing arguments end in an exception rather than a null.
    dialogData = arguments?.getSerializable(KEY_DIALOG_DATA) as DialogData
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Both the fragment and the builder are set non-cancelable, so back presses and outside
    // touches do not close it; only the buttons do.
    isCancelable = false
    return AlertDialog.Builder(requireActivity(), dialogData.style).apply {
      setCancelable(false)
      // Each null field is skipped, so a DialogData holding only a message shows no buttons.
      dialogData.title?.also { setTitle(it) }
      dialogData.message?.also { setMessage(it) }
      dialogData.positiveButtonText?.also {
        setPositiveButton(it) { _, _ ->
          dismiss()
          onClickPositive?.invoke()
        }
      }
      dialogData.negativeButtonText?.also {
        setNegativeButton(it) { _, _ ->
          dismiss()
          onClickNegative?.invoke()
        }
      }
    }.create()
  }

  companion object {

    private const val KEY_DIALOG_DATA = "KEY_DIALOG_DATA"

    fun newInstance(
      dialogData: DialogData,
      onClickPositive: (() -> Unit)? = null,
      onClickNegative: (() -> Unit)? = null
    ) = CommonDialogFragment().apply {
      arguments =
        Bundle().apply { putSerializable(KEY_DIALOG_DATA, dialogData) }
      this.onClickPositive = onClickPositive
      this.onClickNegative = onClickNegative
    }
  }
}
