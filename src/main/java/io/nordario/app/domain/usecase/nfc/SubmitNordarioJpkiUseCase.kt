/*
 * Declares the JPKI session steps that SubmitNordarioJpkiUseCaseImpl forwards to
 * NordarioJpkiRepository.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber

/**
 * JPKI（公的個人認証）の提出。各手順は同じセッションIDで行う。
 */
interface SubmitNordarioJpkiUseCase {
    suspend fun start(sessionId: String)
    /**
     * Returns the repository's Challenge for the session.
     */
    suspend fun challenge(sessionId: String): Challenge
    /**
     * myNumber is nullable, so completion can be called without My Number data.
     */
    suspend fun completion(
        sessionId: String,
        pair: SignatureBase64Pair,
        personalInformation: JpkiPersonalInformation,
        myNumber: ItrustEkycMyNumber?,
    )
    /**
     * Returns the session's TbsRawData as the repository gives it.
     */
    suspend fun fetchTbsRawData(sessionId: String): TbsRawData
}
