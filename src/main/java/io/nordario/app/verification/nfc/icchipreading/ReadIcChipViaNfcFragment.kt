/*
 * Runs the bottom sheet that drives IC chip reading over NFC and reacts to the activity-scoped
 * ReadIcChipViaNfcViewModel. When the view is created, the sheet attaches the navigator to its
 * lifecycle and finds the activity's fallback NavController. It then subscribes to error events,
 * result events and loading, and only after that starts detection if the activity is an
 * ItrustEkycClient. Error events either show a message or pop the navigation stack and close the
 * sheet. A result advances the shooting data and sends a fragment result. onDestroy hides progress
 * and stops detection, reversing what onViewCreated started.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.nfc.NfcDoneState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcIdleState
import io.nordario.app.verification.nfc.NfcReadingBottomSheetFragment
import io.nordario.app.verification.nfc.NfcReadingState
import io.nordario.app.verification.nfc.ReadingNfcViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ReadIcChipViaNfcFragment : NfcReadingBottomSheetFragment(), AppKoinProvider {

    /**
     * Resolved lazily on first use, with this fragment passed as the injection parameter.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Scoped to the host activity, so it outlives this sheet and keeps its shooting data and flows
     * across sheet instances.
     */
    private val icChipViewModel: ReadIcChipViaNfcViewModel by activityViewModel()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType) = KoinBootstrap.resolveKoin(this, type)

    /**
     * Gives the base class the same instance as icChipViewModel, so both work on one shared state.
     */
    override val viewModel: ReadingNfcViewModel
        get() = icChipViewModel

    /**
     * Hides any progress indicator still showing and stops NFC detection before the base class
     * tears down.
     */
    override fun onDestroy() {
        navigator.hideProgress()
        (icChipViewModel.activityRef.get() as ItrustEkycClient?)?.stopDetection()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(navigator)
        // Looked up from the activity by container id rather than from this sheet, so the pops
        // below act on the activity's navigation graph.
        navController = Navigation.findNavController(requireActivity(), ViewIds.nav_fallback_container)

        // Collected in the fragment's lifecycleScope, so collection ends when the fragment is
        // destroyed, not when its view is.
        icChipViewModel.errorEvents.onEach { event ->
            // Only resumes once the sheet is dismissed or an NfcError is shown; any other state keeps it waiting
            suspendCoroutine<Unit> { continuation ->
                when (event) {
                    is NfcError -> {
                        // The message is shown but the sheet stays open; this is the only handled
                        // branch that does not dismiss.
                        navigator.showError(event.nfcReadingErrorMessage)
                        continuation.resume(Unit)
                    }
                    is AnotherError -> {
                        navigator.showError(event.e, null)
                        dismiss()
                        continuation.resume(Unit)
                    }
                    is ErrorState.NfcInvalidPINError -> {
                        dismiss()
                        continuation.resume(Unit)
                    }
                    NfcIdleState.INSTANCE -> {
                        dismiss()
                        continuation.resume(Unit)
                    }
                    is NfcReadingState -> {
                        // Goes back to the first PIN input screen and keeps it on the stack,
                        // because inclusive is false.
                        navController.popBackStack(ViewIds.readingNfcInputPinFragment, false)
                        dismiss()
                        continuation.resume(Unit)
                    }
                    is NfcDoneState ->  {
                        // A done state goes back to the second PIN input screen instead.
                        navController.popBackStack(ViewIds.readingNfcInputPin2Fragment, false)
                        dismiss()
                        continuation.resume(Unit)
                    }
                    else -> Unit
                }
            }
        }.launchIn(lifecycleScope)
        // Each result moves shootingData one step forward before notifying listeners, so they see
        // the updated value in the shared view model.
        icChipViewModel.resultEvents.onEach {
            icChipViewModel.shootingData = icChipViewModel.shootingData.nextShootingData()
            // A listener registered for request_key receives done_key set to true, and the sheet
            // closes after delivery.
            setFragmentResult("request_key", bundleOf("done_key" to true))
            dismiss()
        }.launchIn(lifecycleScope)
        // Tied to the view lifecycle, unlike the flows above; showing progress also hides the soft
        // keyboard.
        icChipViewModel.loading.observe(viewLifecycleOwner) { show ->
            if (show) {
                navigator.showProgress()
                hideKeyboard()
            } else {
                navigator.hideProgress()
            }
        }
        (icChipViewModel.activityRef.get() as ItrustEkycClient?)?.startDetection()
    }

    companion object {
        const val defaultIndex = 0
    }
}
