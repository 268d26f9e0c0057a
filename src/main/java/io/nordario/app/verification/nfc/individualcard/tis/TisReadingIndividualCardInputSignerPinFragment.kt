/*
 * Runs the signer-PIN step of reading an individual card over NFC. A tap on the action button asks
 * the view model for a challenge. The card client signs that challenge, and the signed submission
 * goes back through the view model. Each result arrives as an event observed on the view lifecycle
 * and is handled once through getContentIfNotHandled. A successful submission passes control to
 * the process-flow navigator, and a collector bound to this fragment consumes the states it emits.
 * Failures go through one handler that picks a lock warning, an NFC reading message or a generic
 * error screen.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.component.nfc.jpki.TisJpkiClient
import io.nordario.app.domain.model.AppError
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.VerificationNavigation
import io.nordario.app.verification.ViewIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.TisSignerPinBinding
import io.nordario.app.verification.nfc.toReadingErrorMessage
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.CancellationException

internal class TisReadingIndividualCardInputSignerPinFragment : Fragment(), AppKoinProvider {

  private val binding: TisSignerPinBinding by dataBinding(LayoutIds.nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin)
  private val viewModel: TisReadingIndividualCardInputSignerPinViewModel by viewModel()
  /**
   * The navigator is built with this fragment, and the process-flow callback is built from that
   * navigator, so resolving the callback also resolves the navigator.
   */
  val navigator: Navigator by inject { parametersOf(this) }
  private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }
  private val jpkiClient: TisJpkiClient by inject()
  private val navArgs: TisReadingIndividualCardInputSignerPinFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    Analyzer.setCurrentScreen(this)
  }

  override fun onStop() {
    // The view model outlives the view, so the lock warning is cleared on stop and does not
    // reappear when the screen is shown again.
    viewModel.lockWarningCountData.value = null
    super.onStop()
  }

  @Suppress("LongMethod")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    changeUIColorsIfSDK(
      listOf(ViewIds.nextButton),
    )

    lifecycle.addObserver(navigator)
    binding.setViewModel(viewModel)
    // Must be set before the button can trigger fetchChallenge, since the challenge and submission
    // work in the view model may read it.
    viewModel.shootingData = navArgs.shootingData

    viewModel.isSubmitting.observe(viewLifecycleOwner) { isSubmitting ->
      if (isSubmitting) navigator.showProgress() else navigator.hideProgress()
    }

    viewModel.challengeResult.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.onSuccess { challenge ->
          // Sign the challenge with the card, then submit the signatures
          lifecycleScope.launch {
            try {
              // Suspends while the card signs; any throwable, including coroutine cancellation, is
              // sent to handleError rather than escaping the coroutine.
              val submission = jpkiClient.start(requireContext(), challenge)
              viewModel.submit(submission)
            } catch (e: Throwable) {
              handleError(e)
            }
          }
        }
        ?.onFailure { navigator.showError(it, null) }
    }

    viewModel.submitResult.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.onSuccess {
          navigator.showProgress()
          lifecycleScope.launch {
            navigator.hideProgress()
            // The injected callback must be a ProcessFlowNavigatorImpl for this cast to succeed.
            processFlowNavigator.let {
                (it as ProcessFlowNavigatorImpl).navigateFlow(null)
              }
              .catch {
                // Only errors raised upstream of catch reach here; errors thrown inside the
                // collector are not caught by it.
                navigator.hideProgress()
                navigator.showError(it, null)
              }
              .collect(TisReadingIndividualCardStateCollector(this@TisReadingIndividualCardInputSignerPinFragment))
          }
        }
        ?.onFailure(::handleError)
    }

    binding.actionButton.onSafeClick(viewLifecycleOwner) {
      viewModel.fetchChallenge()
    }
  }

  private fun handleError(e: Throwable) {
    when (e) {
      is AppError.NfcInvalidPINError -> {
        // Remaining PIN attempts on the card, for example 2, which the view model turns into the
        // lock warning instead of an error screen.
        val restCount = e.restCount
        Timber.d("NfcInvalidPINError restCount=$restCount")
        viewModel.showLockWarning(restCount)
      }
      is AppError.NfcError -> {
        // The message depends on the document type from the navigation arguments, so the same NFC
        // error can read differently per document.
        navigator.showError(e.toReadingErrorMessage(navArgs.shootingData.idDocumentType))
      }
      is CancellationException -> Timber.d(e, "TIS NFC CancellationException")
      else -> {
        Timber.e(e, "TIS NFC Other Error")
        VerificationNavigation.showError(
          navigator,
          e,
        )
      }
    }
  }

  /**
   * Dependencies come from the container the bootstrap returns for this fragment.
   */
  override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

  override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
