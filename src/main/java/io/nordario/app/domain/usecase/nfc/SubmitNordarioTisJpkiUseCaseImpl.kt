/*
 * Runs the JPKI session steps against a single repository. Each method forwards its ID unchanged.
 * Only completion makes two repository calls, and it runs them in a fixed order.
 */
package io.nordario.app.domain.usecase.nfc

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.repository.NordarioTisJpkiRepository

class SubmitNordarioTisJpkiUseCaseImpl constructor(
    private val nordarioTisJpkiRepository: NordarioTisJpkiRepository,
) : SubmitNordarioTisJpkiUseCase {
    override suspend fun start(sessionId: String) {
        nordarioTisJpkiRepository.startNordarioTisJpki(sessionId)
    }

    override suspend fun challenge(sessionId: String): Challenge {
        return nordarioTisJpkiRepository.createNordarioTisJpkiChallenge(sessionId)
    }

    override suspend fun completion(sessionId: String, pair: SignatureBase64Pair) {
        // The documents are submitted before the session is completed. If submitting throws, the
        // complete call never runs.
        nordarioTisJpkiRepository.submitNordarioTisJpkiDocuments(sessionId, pair)
        nordarioTisJpkiRepository.completeNordarioTisJpki(sessionId)
    }

    /**
     * The ID received here goes to the repository unchanged.
     */
    override suspend fun fetchTbsRawData(sessionId: String): TbsRawData {
        return nordarioTisJpkiRepository.fetchNordarioTisJpkiTbsRawData(sessionId)
    }
}
