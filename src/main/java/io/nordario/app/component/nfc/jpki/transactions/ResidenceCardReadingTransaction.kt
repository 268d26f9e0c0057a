/*
 * Reading contract for a residence card: setPin takes a single PIN with no key, and the suspending
 * readResidenceCard, given an Android Context, returns the card data or null.
 */
package io.nordario.app.component.nfc.jpki.transactions

import android.content.Context
import androidx.annotation.Keep
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard

@Keep
interface ResidenceCardReadingTransaction : ReadingTransaction {
    fun setPin(pin: String)
    suspend fun readResidenceCard(context: Context): ItrustEkycResidenceCard?
}
