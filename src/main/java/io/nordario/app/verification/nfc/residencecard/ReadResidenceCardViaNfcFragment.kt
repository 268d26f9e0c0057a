/*
 * A bottom sheet that runs an NFC residence card read through an activity-scoped view model and
 * reports the outcome to its parent through fragment results. On view creation it requires a
 * residence card id and collects the error and completion flows. It then observes loading and
 * finally starts detection on the client the view model holds. Errors other than NfcError, a
 * finished read and the idle state all close the sheet. Destroying the sheet hides progress and
 * stops detection.
 */
package io.nordario.app.verification.nfc.residencecard

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.verification.Navigator
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcIdleState
import io.nordario.app.verification.nfc.NfcReadingBottomSheetFragment
import io.nordario.app.verification.nfc.ReadingNfcViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

internal class ReadResidenceCardViaNfcFragment :
    NfcReadingBottomSheetFragment(), AppKoinProvider {

    private val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Scoped to the activity, so this sheet shares the instance with the activity's other users.
     */
    private val residenceCardViewModel: ReadResidenceCardViaNfcViewModel by activityViewModel()

    /**
     * Exposes the residence card view model as the base class's reading view model.
     */
    override val viewModel: ReadingNfcViewModel get() = residenceCardViewModel

    override fun onDestroy() {
        navigator.hideProgress()
        // The held client is cast to ItrustEkycClient to stop detection. If the reference yields
        // null, nothing is stopped.
        residenceCardViewModel.clientRef.get()?.let {
            (it as ItrustEkycClient).stopDetection()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator follows this fragment's lifecycle as an observer.
        lifecycle.addObserver(navigator)

        // Throws IllegalStateException before any collection or detection starts when the card id
        // is absent.
        if (residenceCardViewModel.shootingData.residenceCardId == null) {
            error("Missing shootingData.residenceCardId")
        }

        residenceCardViewModel.errorState.onEach {
            // Collection stays suspended until a branch resumes it; each branch resumes once handled.
            suspendCoroutine<Unit> { continuation ->
                when (it) {
                    is NfcError -> {
                        navigator.showError(it.nfcReadingErrorMessage)
                        continuation.resume(Unit)
                    }
                    is ErrorState.NfcInvalidPINError -> {
                        // A wrong PIN goes back to the requester under the error key, with the
                        // error state itself as the value, and then the sheet closes.
                        setFragmentResult(
                            "residence_card_ic_chip_request_key",
                            bundleOf("residence_card_ic_chip_error_key" to it)
                        )
                        dismiss()
                        continuation.resume(Unit)
                    }

                    is AnotherError -> {
                        // Unlike NfcError, this error closes the sheet after it is shown.
                        navigator.showError(it.e, null)
                        this.dismiss()
                        continuation.resume(Unit)
                    }

                    NfcIdleState.INSTANCE -> {
                        this.dismiss()
                        continuation.resume(Unit)
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // Only ResidenceCardEmptyState counts as a finished read. It sends a done flag under the
        // same request key, and any other value is ignored.
        residenceCardViewModel.completion.onEach {
            when (it) {
                is ResidenceCardEmptyState -> {
                    setFragmentResult(
                        "residence_card_ic_chip_request_key",
                        bundleOf("residence_card_ic_chip_done_key" to true)
                    )
                    dismiss()
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)

        // Tied to the view's lifecycle, so progress updates stop once the view is destroyed.
        residenceCardViewModel.loading.observe(viewLifecycleOwner) {
            if (it) navigator.showProgress() else navigator.hideProgress()
        }

        // Detection starts only after every collector and observer above is attached.
        residenceCardViewModel.clientRef.get()?.startDetection()
    }

    /**
     * Both Koin lookups go through KoinBootstrap with this fragment. The second picks the
     * container by app type.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
