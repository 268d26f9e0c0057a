/*
 * Turns uncaught exceptions from NFC transaction coroutines into ReadError events on the view
 * model's event LiveData. postValue lets this run from the background dispatcher. The exception
 * type and the current reading state decide which NfcState the event carries.
 */
package io.nordario.app.verification.nfc.individualcard

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcIdleState
import io.nordario.app.verification.nfc.toReadingErrorMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class NfcExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: ReadIndividualCardViaNfcViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A missing PIN maps back to the idle state and is checked before the general NfcError
        // branch; anything that is not an AppError.NfcError becomes AnotherError.
        viewModel.mutableEvents.postValue(Event(
            ReadError(
                when (exception) {
                    is AppError.NfcMissingPINError -> NfcIdleState.INSTANCE
                    is AppError.NfcError -> {
                        val errorState = (exception as? AppError.NfcInvalidPINError)?.let {
                            // A wrong PIN gives the restCount error state only during
                            // SIGN_AND_GET_BASIC_INFO; in every other state it gets the generic
                            // NFC reading message for the document type.
                            if (viewModel.shootingData.state == IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO) {
                                ErrorState.NfcInvalidPINError(it.restCount)
                            } else {
                                null
                            }
                        }

                        if (errorState != null) {
                            errorState
                        } else {
                            NfcError(exception.toReadingErrorMessage(viewModel.shootingData.idDocumentType))
                        }
                    }
                    else -> AnotherError(exception)
                }
            )
        ))
    }
}
