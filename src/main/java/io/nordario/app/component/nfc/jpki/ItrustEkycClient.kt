package io.nordario.app.component.nfc.jpki

import androidx.annotation.Keep
import io.nordario.app.component.nfc.jpki.transactions.DriversLicenseCardReadingTransaction
import io.nordario.app.component.nfc.jpki.transactions.IndividualNumberCardReadingTransaction
import io.nordario.app.component.nfc.jpki.transactions.ResidenceCardReadingTransaction
import kotlinx.coroutines.flow.Flow

/**
 * The NFC card reader: [onConnectedNfcCard] emits true when a card comes within reach (false when
 * it is lost) while detection runs; each transaction reads one kind of card. The implementation is
 * loaded by name (io.nordario.app.component.jpki.AutoItrustEkycClient) with an
 * [io.nordario.app.component.nfc.OnNewIntentListenable].
 */
@Keep
interface ItrustEkycClient {
    val onConnectedNfcCard: Flow<Boolean>

    fun startDetection()

    fun stopDetection()

    fun createIndividualNumberCardTransaction(): IndividualNumberCardReadingTransaction

    fun createResidenceCardTransaction(): ResidenceCardReadingTransaction

    fun createDriversLicenseCardTransaction(): DriversLicenseCardReadingTransaction
}
