/*
 * Shows a full-screen dialog with a transparent background that the user cannot cancel. Its image
 * visibility, title, description and button text come from a serializable Content read from the
 * fragment arguments under KEY_CONTENT. onCreate must read that argument before onCreateDialog,
 * which requires it to be present. onAttach looks up the two listener interfaces through
 * findFragment, and onDetach clears them again. The complete button dismisses the dialog and then
 * notifies its listener, while releasing back only notifies the cancel listener and leaves the
 * dialog open.
 */
package io.nordario.app.library.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import io.nordario.app.library.common.R
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.findFragment
import java.io.Serializable

class NordarioDesignedDialogFragment : DialogFragment() {
    companion object {
        /**
         * Callers must put a Content under this key before showing the dialog, or onCreateDialog
         * throws.
         */
        const val KEY_CONTENT = "content"
    }

    private var content: Content? = null

    interface OnClickCompleteButtonListener {
        fun onClickCompleteButton()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    private var onClickCompleteButtonListener: OnClickCompleteButtonListener? = null
    private var onCancelListener: OnCancelListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onClickCompleteButtonListener = findFragment(OnClickCompleteButtonListener::class.java)
        onCancelListener = findFragment(OnCancelListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed argument leaves content null, so requireNotNull in
        // onCreateDialog throws IllegalArgumentException.
        content = arguments?.getSerializable(KEY_CONTENT) as? Content
    }

    /**
     * The three text fields are resource IDs passed to TextView.setText(Int), not literal strings;
     * Serializable lets Content travel in the arguments Bundle.
     */
    open class Content(
        val isShowImage: Boolean,
        val titleText: Int,
        val descriptionText: Int,
        val buttonText: Int,
    ) : Serializable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = requireNotNull(content)

        val dialog = Dialog(requireActivity())
        with(dialog) {
            window?.apply {
                // requestFeature has to run before setContentView, or Android throws.
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            }

            setContentView(R.layout.nordario__fragment_save_complete_dialog)

            this.findViewById<Button>(R.id.completeButton).setOnClickListener {
                dismiss()
                onClickCompleteButtonListener?.onClickCompleteButton()
            }
            this.findViewById<ImageView>(R.id.checkImage).visibility =
                if (content.isShowImage) View.VISIBLE else View.GONE
            this.findViewById<TextView>(R.id.titleText).setText(content.titleText)
            this.findViewById<TextView>(R.id.descriptionText).setText(content.descriptionText)
            this.findViewById<Button>(R.id.completeButton).setText(content.buttonText)

            // Back can no longer cancel the dialog, so the key listener below is the only thing
            // that reacts to it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // Only ACTION_UP of back is consumed and forwarded; ACTION_DOWN returns false, but the
            // dialog stays open because it is not cancelable.
            setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                    onCancelListener?.onCancel()
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }
            }
        }

        return dialog
    }

    /**
     * Listeners are cleared before super so the dialog keeps no reference to its host after
     * detaching.
     */
    override fun onDetach() {
        onClickCompleteButtonListener = null
        onCancelListener = null

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this dialog reports it to Analyzer again.
        Analyzer.setCurrentScreen(this)
    }
}
