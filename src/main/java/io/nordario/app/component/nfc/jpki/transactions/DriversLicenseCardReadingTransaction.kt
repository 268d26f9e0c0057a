package io.nordario.app.component.nfc.jpki.transactions

import android.content.Context
import androidx.annotation.Keep
import io.nordario.app.domain.model.DriversLicenseIcPin2

@Keep
interface DriversLicenseCardReadingTransaction : ReadingTransaction {
    /**
     * The card's two 4-digit PINs; a PIN the reading does not need may be empty.
     */
    fun inputPin(pin1: String, pin2: String)

    suspend fun readDriversLicenseCard(context: Context): DriversLicenseIcPin2
}
