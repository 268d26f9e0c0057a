package io.nordario.app.verification.shooting.normal.selfie

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.nordario.app.domain.extension.toErrorMessage
import io.nordario.app.domain.model.AppError
import io.nordario.app.verification.R
import io.nordario.app.verification.databinding.ShootingNormalSelfieBinding

/** The screen's error area (errorDialogContainer in its layout). */
internal val ShootingNormalSelfieBinding.errorDialogContainer: ViewGroup
    get() = root.findViewById(R.id.errorDialogContainer)

/**
 * Shows an error in the selfie screen's error area, in place of its controls, until the area's
 * button closes it.
 */
internal class ErrorDialogAreaController(
    private val container: ViewGroup,
    private val binding: ShootingNormalSelfieBinding,
) {
    fun show(message: String, onClose: () -> Unit) {
        container.findViewById<TextView>(R.id.errorDialogMessage).text = message
        container.findViewById<Button>(R.id.errorDialogButton).setOnClickListener {
            container.visibility = View.GONE
            binding.layoutControls.visibility = View.VISIBLE
            onClose()
        }
        binding.layoutControls.visibility = View.INVISIBLE
        container.visibility = View.VISIBLE
    }
}

/**
 * Shows [throwable] in [errorContainer] and reads its message aloud: the step stops recording
 * while it is read ([onPlayTts], then [onStopTts] once read), and the area's button resumes it
 * ([onStopVideo]).
 */
internal fun Fragment.onError(
    errorContainer: ErrorDialogAreaController,
    throwable: Throwable,
    onPlayTts: () -> Unit,
    onStopTts: () -> Unit,
    onStopVideo: () -> Unit,
) {
    val message = when {
        throwable is AppError -> getString(throwable.toErrorMessage())
        !throwable.localizedMessage.isNullOrEmpty() -> throwable.localizedMessage!!
        else -> getString(R.string.nordario__common_popupDescription_unknownError)
    }
    errorContainer.show(message, onStopVideo)
    onPlayTts()
    TTSHelper.start(requireContext(), message, onStopTts)
}
