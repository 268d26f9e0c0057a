/*
 * Bottom-sheet base that shows NFC reading progress. It binds a subclass-supplied view model to
 * the layout and closes itself when the action button is tapped. It also reports itself to the
 * analyzer as the current screen on every resume.
 */
package io.nordario.app.verification.nfc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.databinding.ReadingNfcBinding

abstract class NfcReadingBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be ready by onCreateView, because it is bound there.
     */
    protected abstract val viewModel: ReadingNfcViewModel

    private val binding by dataBinding<ReadingNfcBinding>(LayoutIds.nordario__fragment_reading_nfc)

    /**
     * Final, so subclasses can't skip the binding or the dismiss wiring.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.setViewModel(viewModel)
        // Tapping the action button only dismisses the sheet; no view model call is made.
        binding.actionButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }
}
