/*
 * Stand-in for the NFC card-reading SDK's client (device hardware plus a vendor library that is
 * not served). It listens to the host activity's new intents: an NFC discovery intent counts as a
 * card coming within reach. The transactions verify the PINs they are given against the sample
 * card of StandInCard and answer with its data.
 */
package io.nordario.app.component.jpki

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import io.nordario.app.component.nfc.OnNewIntentListenable
import io.nordario.app.component.nfc.OnNewIntentListener
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.component.nfc.jpki.transactions.DriversLicenseCardReadingTransaction
import io.nordario.app.component.nfc.jpki.transactions.IndividualNumberCardReadingTransaction
import io.nordario.app.component.nfc.jpki.transactions.ResidenceCardReadingTransaction
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.DriversLicenseIcPin2
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.threeten.bp.LocalDate

class AutoItrustEkycClient(private val listenable: OnNewIntentListenable) : ItrustEkycClient {
    private val connected = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override val onConnectedNfcCard: Flow<Boolean> = connected

    private val listener = OnNewIntentListener { intent -> if (intent.isNfcDiscovery()) connected.tryEmit(true) }

    override fun startDetection() {
        listenable.addOnNewIntentListener(listener)
    }

    override fun stopDetection() {
        listenable.removeOnNewIntentListener(listener)
    }

    override fun createIndividualNumberCardTransaction(): IndividualNumberCardReadingTransaction =
        object : IndividualNumberCardReadingTransaction {
            private val pins = HashMap<IndividualNumberCardReadingTransaction.PinKey, String>()

            override fun setPin(key: IndividualNumberCardReadingTransaction.PinKey, pin: String) {
                pins[key] = pin
            }

            override suspend fun readMyNumber(): ItrustEkycMyNumber {
                StandInCard.verify(StandInCard.Secret.MY_NUMBER, pins[IndividualNumberCardReadingTransaction.PinKey.MYNUMBER_PIN])
                return ItrustEkycMyNumber(StandInCard.Secret.MY_NUMBER.value)
            }

            override suspend fun signAndGetBasicPersonalInfo(challenge: Challenge): Pair<JpkiPersonalInformation, SignatureBase64Pair> {
                StandInCard.verify(StandInCard.Secret.SIGNER_PIN, pins[IndividualNumberCardReadingTransaction.PinKey.SIGNER_PIN])
                return JpkiPersonalInformation("見本 太郎", "", "19800101", "1", "東京都千代田区1-1", "") to StandInCard.sign(challenge)
            }
        }

    override fun createResidenceCardTransaction(): ResidenceCardReadingTransaction =
        object : ResidenceCardReadingTransaction {
            private var cardNumber: String? = null

            override fun setPin(pin: String) {
                cardNumber = pin
            }

            override suspend fun readResidenceCard(context: Context): ItrustEkycResidenceCard {
                StandInCard.verify(StandInCard.Secret.RESIDENCE_NUMBER, cardNumber)
                return ItrustEkycResidenceCard(
                    cardType = ItrustEkycResidenceCard.CardType.RESIDENCE_CARD,
                    frontImage = StandInCard.frontImage(StandInCard.Secret.RESIDENCE_NUMBER.value),
                    residence = ItrustEkycResidenceCard.Residence(address = "東京都千代田区1-1"),
                    residenceCardIcOnlyData = null,
                    version = "1",
                )
            }
        }

    override fun createDriversLicenseCardTransaction(): DriversLicenseCardReadingTransaction =
        object : DriversLicenseCardReadingTransaction {
            private var pins: Pair<String, String>? = null

            override fun inputPin(pin1: String, pin2: String) {
                pins = pin1 to pin2
            }

            override suspend fun readDriversLicenseCard(context: Context): DriversLicenseIcPin2 {
                StandInCard.verify(StandInCard.Secret.PIN1, pins?.first)
                // PIN 2 guards only the registered domicile and photograph: a read without it skips them.
                if (!pins?.second.isNullOrEmpty()) StandInCard.verify(StandInCard.Secret.PIN2, pins?.second) { AppError.NfcInvalidPIN2Error(it) }
                return DriversLicenseIcPin2(
                    number = "123456789012",
                    issueDate = LocalDate.of(2024, 1, 1),
                    expireDate = LocalDate.of(2029, 1, 1),
                    birthDate = LocalDate.of(1980, 1, 1),
                    nameJson = null,
                    nameKana = null,
                    aliasNameJson = null,
                    addressJson = null,
                    callName = null,
                    selfie = null,
                )
            }
        }

    private fun Intent.isNfcDiscovery(): Boolean = action in setOf(
        NfcAdapter.ACTION_NDEF_DISCOVERED,
        NfcAdapter.ACTION_TECH_DISCOVERED,
        NfcAdapter.ACTION_TAG_DISCOVERED,
    )
}
