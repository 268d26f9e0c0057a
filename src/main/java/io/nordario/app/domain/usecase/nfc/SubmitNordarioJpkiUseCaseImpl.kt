/*
 * Maps each JPKI step onto a single NordarioJpkiRepository call, except completion, which makes
 * two calls in order with the same session ID. Every method suspends and passes its arguments
 * through unchanged, so any error the repository throws reaches the caller directly.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber
import io.nordario.app.domain.repository.NordarioJpkiRepository

class SubmitNordarioJpkiUseCaseImpl(
    private val nordarioJpkiRepository: NordarioJpkiRepository,
) : SubmitNordarioJpkiUseCase {
    override suspend fun start(sessionId: String) {
        nordarioJpkiRepository.startNordarioJpki(sessionId)
    }

    /**
     * No conversion happens here, because the repository already returns a Challenge.
     */
    override suspend fun challenge(sessionId: String): Challenge =
        nordarioJpkiRepository.createNordarioJpkiChallenge(sessionId)

    /**
     * 読み取ったデータを提出してから完了する。提出に失敗したら完了しない。
     */
    override suspend fun completion(
        sessionId: String,
        pair: SignatureBase64Pair,
        personalInformation: JpkiPersonalInformation,
        myNumber: ItrustEkycMyNumber?,
    ) {
        // myNumber is passed through unchanged, even when it is null.
        nordarioJpkiRepository.submitNordarioJpkiDocuments(sessionId, pair, personalInformation, myNumber)
        // This runs only if the submit call above returned without throwing.
        nordarioJpkiRepository.completeNordarioJpki(sessionId)
    }

    override suspend fun fetchTbsRawData(sessionId: String): TbsRawData =
        nordarioJpkiRepository.fetchNordarioJpkiTbsRawData(sessionId)
}
