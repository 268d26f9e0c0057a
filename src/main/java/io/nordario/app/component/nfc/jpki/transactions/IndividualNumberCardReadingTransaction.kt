/*
 * Declares the reading contract for one card type: setPin stores a PIN under one of four keys, and
 * two suspending reads return either number data or personal information paired with a signature
 * over a given challenge, each of them nullable.
 */
package io.nordario.app.component.nfc.jpki.transactions

import androidx.annotation.Keep
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber

@Keep
interface IndividualNumberCardReadingTransaction : ReadingTransaction {
    /**
     * Keys naming the four PINs that setPin accepts; which read uses which key is left to the
     * implementing class.
     */
    enum class PinKey { CARD_PRINT_INFO_PIN, SIGNER_PIN, USERCERT_PIN, MYNUMBER_PIN }

    fun setPin(key: PinKey, pin: String)
    suspend fun readMyNumber(): ItrustEkycMyNumber?
    suspend fun signAndGetBasicPersonalInfo(
        challenge: Challenge
    ): Pair<JpkiPersonalInformation, SignatureBase64Pair>?
}
