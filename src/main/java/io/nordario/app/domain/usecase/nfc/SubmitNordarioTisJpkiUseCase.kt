/*
 * Declares the JPKI steps a caller drives for one session: start, get a Challenge, submit a
 * signature pair, and fetch TbsRawData.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData

interface SubmitNordarioTisJpkiUseCase {
    suspend fun start(sessionId: String)

    suspend fun challenge(sessionId: String): Challenge

    suspend fun completion(sessionId: String, pair: SignatureBase64Pair)

    suspend fun fetchTbsRawData(processId: String): TbsRawData
}
