/*
 * Shows a bottom sheet of help actions during normal document shooting, seeded with the shooting
 * data from its navigation arguments. Its buttons return to the tutorial, switch to fallback
 * shooting, open the FAQ or stop verification. The view model's loading stream drives the
 * navigator's progress indicator. Stopping cancels the submission, and the result stream turns
 * that into the stop-verification screen or an error. Koin lookups go through KoinBootstrap
 * instead of the default global context.
 */
package io.nordario.app.verification.shooting.normal.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.choiceShooting
import io.nordario.app.domain.model.document.type.IndividualNumberReaderDataBack
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.TextFieldsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShootingNormalHelpDialogFragment : BottomSheetDialogFragment(), AppKoinProvider {

    private val binding: TextFieldsBinding by dataBinding(R.layout.nordario__fragment_shooting_normal_help_dialog)

    /**
     * The fragment itself is passed as the injection parameter, so the navigator is created for
     * this screen.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    private val viewModel: ShootingNormalHelpDialogViewModel by viewModel()
    private val navArgs: ShootingNormalHelpDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog styles must be set before the dialog is built, which is why this happens in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.nordario__ShootingHelpBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is registered as a lifecycle observer before any observer or click handler
        // below can call into it.
        lifecycle.addObserver(navigator)
        // Shooting data is handed to the view model first, because the fallback handler and the
        // view model read it afterwards.
        viewModel.shootingData = navArgs.shootingData

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }
        binding.openFaq.visibility = viewModel.visibility
        // No way back to the tutorial while shooting the individual number document
        binding.returnToTutorial.visibility =
            if (viewModel.processManagement.processType == VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING)
            {
                View.GONE
            }
            else {
                View.VISIBLE

            }

        binding.returnToTutorial.onSafeClick(this) {
            navigator.backToTutorial(null)
        }

        binding.changeToFallbackMode.onSafeClick(this) {
            // If the shooting data is not CardData, or choiceShooting yields null, the click
            // returns early and does nothing. Otherwise the same process and document type are
            // re-chosen with ShootingMode.Fallback.
            val fallbackData = (viewModel.shootingData as? CardData<*>)
                ?.let { choiceShooting(it.processType, it.idDocumentType, ShootingMode.Fallback) }
                ?: return@onSafeClick

            // The My Number camera confirmation is shown only when the fallback choice is
            // IndividualNumberReaderDataBack and the selected document type is
            // IndividualNumberCard. Every other fallback goes to the shooting tutorial with no
            // error.
            if ((viewModel.shootingData as? CardData<*>)
                    ?.let { choiceShooting(it.processType, it.idDocumentType, ShootingMode.Fallback) } is IndividualNumberReaderDataBack
                && viewModel.processManagement.getSelectedIdDocumentType() == IdDocumentType.IndividualNumberCard)
            {
                navigator.showMyNumberCameraConfirmFallback(shootingData = fallbackData)
            }
            else
            {
                navigator.showShootingTutorial(
                    shootingData = fallbackData,
                    e = null
                )
            }
        }

        // The FAQ click is wired only in the nordario app; elsewhere the button has no handler.
        if (viewModel.isNordarioApp) {
            binding.openFaq.onSafeClick(this) {
                navigator.showFaq()
            }
        }
        // A Result is either success or failure, so exactly one of these two branches runs for
        // each emission.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                navigator.showStopVerification()
            }
            result.exceptionOrNull()?.let {
                navigator.showError(it, null)
            }
        }

        binding.stopShooting.onSafeClick(this) {
            // The outcome of cancelling arrives through the result observer above, not from this
            // call.
            viewModel.cancelSubmission()
        }
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Resolves the Koin container for a given app type, while getKoin uses the SDK container.
     */
    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
