/*
 * Stand-in for the "TIS" JPKI signing library (a vendor library that talks to the card over NFC;
 * not served). It signs the challenge with the sample card key of StandInCard.
 */
package io.nordario.app.component.tisjpki

import android.content.Context
import io.nordario.app.component.jpki.StandInCard
import io.nordario.app.component.nfc.jpki.TisJpkiClient
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair

class TisJpkiClientImpl : TisJpkiClient {
    override suspend fun start(context: Context, challenge: Challenge): SignatureBase64Pair = StandInCard.sign(challenge)
}
