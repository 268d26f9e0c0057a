/*
 * Shows a bottom sheet with two actions: return to the tutorial, or stop shooting by cancelling
 * the current submission. A stop click sets the view model's cancelling flag to true and starts
 * the cancel request. The fragment observes two LiveData streams: one shows or hides progress
 * through the navigator, the other moves to the stop-verification screen or shows an error.
 * Dependencies come from the Koin instance returned by KoinBootstrap through getKoin.
 */
package io.nordario.app.verification.shooting.fallback.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R.style as StyleIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.TwoTextBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShootingFallbackHelpDialogFragment : BottomSheetDialogFragment(),
    AppKoinProvider {

    private val binding: Lazy<TwoTextBinding> =
        dataBinding(layoutResId = LayoutIds.nordario__fragment_shooting_fallback_help_dialog)

    /**
     * The navigator gets this fragment as its injection parameter and is resolved lazily, on first
     * use in onViewCreated.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    private val viewModel: ShootingFallbackHelpDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment ignores setStyle once its dialog
        // exists.
        setStyle(
            STYLE_NORMAL,
            StyleIds.nordario__ShootingHelpBottomSheetStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.value.root

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the navigator lets it receive this fragment's lifecycle events.
        this.lifecycle.addObserver(navigator)
        // The cancelling flag starts false, so the first emission calls hideProgress.
        viewModel.cancellingLiveData.observe(viewLifecycleOwner) { showing ->
            if (showing) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }
        binding.value.returnToTutorial.onSafeClick(this) {
            navigator.backToTutorial(null)
        }
        // A success result opens the stop-verification screen; a failure passes its throwable to
        // showError.
        viewModel.cancelResultLiveData.observe(viewLifecycleOwner) {
            it.onSuccess {
                navigator.showStopVerification()
            }
            it.onFailure { throwable ->
                navigator.showError(
                    throwable,
                    null
                )
            }
        }
        binding.value.stopShooting.onSafeClick(this) {
            // Without a recorded submission id the click throws, and no cancel request is made.
            val submissionId = viewModel.processManagement.submissionId
                ?: throw IllegalStateException()
            // Progress is shown before the request starts; the view model resets the flag to false
            // on both outcomes.
            viewModel.cancelling.value = true
            viewModel.cancelSubmission(submissionId = submissionId)
        }
    }

    /**
     * The inject and viewModel delegates above resolve through this Koin instance.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
