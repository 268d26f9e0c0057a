package io.nordario.app.component.nfc.jpki

import android.content.Context
import androidx.annotation.Keep
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair

/**
 * Signs a server challenge with the My Number card's signing key (the "TIS" flavour) and returns
 * the signature with the signing certificate. The implementation is loaded by name
 * (io.nordario.app.component.tisjpki.TisJpkiClientImpl).
 */
@Keep
interface TisJpkiClient {
    suspend fun start(context: Context, challenge: Challenge): SignatureBase64Pair
}
