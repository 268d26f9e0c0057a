/*
 * A bottom sheet that reads an individual card over NFC. When the view is created, it passes the
 * navigation argument's shooting data to an activity-scoped view model, validates it, and starts
 * detection on the client the view model holds. One-shot events from the view model then do one of
 * three things: open the tutorial screen, report completion or an invalid PIN to the caller
 * through the "individual_request_key" fragment result, or show an error. Most outcomes also
 * dismiss the sheet. A loading stream drives the navigator's progress indicator, and onDestroy
 * stops detection and hides progress.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.nfc.NfcDoneState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcIdleState
import io.nordario.app.verification.nfc.NfcReadingBottomSheetFragment
import io.nordario.app.verification.nfc.NfcReadingState
import io.nordario.app.verification.nfc.NfcState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class ReadIndividualCardViaNfcFragment : NfcReadingBottomSheetFragment(), AppKoinProvider {
	private val navigator: Navigator by inject { parametersOf(this) }
	override val viewModel: ReadIndividualCardViaNfcViewModel by activityViewModel()
	private val navArgs: ReadIndividualCardViaNfcFragmentArgs by navArgs()

	/**
	 * Logs the state first, then picks a response for each state. Only NfcError leaves the sheet
	 * open, and reading or done states are ignored.
	 */
	private fun handleError(nfcState: NfcState) {
		Analyzer.logEvent(
			"individual_read_error_on_read_individual_card_via_nfc_fragment",
			"error_state",
			nfcState.toString()
		)

		when (nfcState) {
			is NfcError -> {
				navigator.showError(nfcState.nfcReadingErrorMessage)
			}

			is ErrorState.NfcInvalidPINError -> {
				// An invalid PIN is not shown here. The state itself goes to the listener of
				// "individual_request_key" under the error key, and then the sheet closes.
				setFragmentResult(
					"individual_request_key", bundleOf(
						"individual_response_error_key" to nfcState
					)
				)
				dismiss()
			}

			is AnotherError -> {
				navigator.showError(nfcState.e, null)
				dismiss()
			}

			NfcIdleState.INSTANCE -> {
				dismiss()
			}

			is NfcReadingState, is NfcDoneState -> {
				// nop
			}
		}
	}

	override fun onDestroy() {
		// The client reference may be empty, in which case nothing is stopped.
		viewModel.clientRef.get()?.stopDetection()
		// Hides the progress indicator in case loading was still true when the sheet went away.
		navigator.hideProgress()
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The navigator watches this lifecycle, and it was injected with this fragment as its
		// parameter.
		lifecycle.addObserver(navigator)

		// The shooting data must be set before validation and before detection starts at the end
		// of this method.
		viewModel.shootingData = navArgs.shootingData
		viewModel.validateShootingData()

		viewModel.events.observe(viewLifecycleOwner) { event ->
			// Each event is handled once, so a re-created view does not repeat it.
			val uiState = event.getContentIfNotHandled() ?: return@observe
			Timber.i("uiState=$uiState")
			when (uiState) {
				is ReadCompletion -> {
					val nextPage = uiState.nextPage
					when (nextPage) {
						is SignAndGetBasicInfo -> {
							Analyzer.logEvent("sign_and_get_basic_info_on_read_individual_card_via_nfc_fragment")
							// Passes on the shooting data carried by the next page, not the
							// navigation argument.
							navigator.showTutorialIC(nextPage.shootingData, true)
							dismiss()
						}

						is FinishedState -> {
							Analyzer.logEvent("individual_response_done_on_read_individual_card_via_nfc_fragment")
							setFragmentResult(
								"individual_request_key", bundleOf(
									"individual_response_done_key" to true
								)
							)
							dismiss()
						}
					}
				}

				is ReadError -> {
					handleError(uiState.errorState)
				}
			}
		}

		viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
			if (isLoading) {
				navigator.showProgress()
			} else {
				navigator.hideProgress()
			}
		}

		// Reading starts last, after the shooting data is set and both observers are attached.
		// Nothing starts if the client reference is empty.
		viewModel.clientRef.get()?.startDetection()
	}

	override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)
	override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
