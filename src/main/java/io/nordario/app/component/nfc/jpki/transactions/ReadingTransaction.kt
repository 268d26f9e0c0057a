package io.nordario.app.component.nfc.jpki.transactions

import androidx.annotation.Keep

/**
 * A reading session with one NFC card; the card-specific transactions extend it.
 */
@Keep
interface ReadingTransaction
