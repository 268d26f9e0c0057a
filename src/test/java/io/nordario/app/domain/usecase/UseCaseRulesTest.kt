/*
 * Checks single rules of several use cases in isolation, each built on a MapMemoryStore and
 * Recorder repositories whose named methods are answered by the given lambdas, with the recorded
 * calls kept by method name. Tests of suspending calls run inside runBlocking. The cases cover
 * whether the externally passed token survives a failed fetch, a missing token, a not-found ID
 * card, when a writable text is fetched, the format of the data hash, storing and clearing
 * submission information, and reading temporary shooting data without an image.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.Recorder
import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.IDCardCreateStatus
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.VerificationSubmission.Process.Requirement
import io.nordario.app.domain.model.WritableTextPattern
import io.nordario.app.domain.process
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.IDCardRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.LoggedInUserRepository
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCaseImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCaseRulesTest {

    /**
     * fetchSubmissionInformation always throws the given failure, and the token fetch and put use
     * cases share the same store, so whatever the failed fetch does to the token shows up in
     * store.get.
     */
    private fun fetchUseCase(store: MapMemoryStore, failure: Throwable) = FetchSubmissionInformationUseCaseImpl(
        Recorder(IdDocumentShootingRepository::class.java, mapOf("fetchSubmissionInformation" to { _ -> throw failure })).repository,
        store,
        FetchVerificationSubmissionInformationTokenUseCaseImpl(store, Recorder(LoggedInUserRepository::class.java).repository),
        PutVerificationSubmissionInformationTokenUseCaseImpl(store),
    )

    @Test
    fun externalTokenIsKeptOnlyOnNetworkErrors() = runBlocking {
        // A Network failure keeps the stored token and a Server failure removes it; each case
        // starts from a fresh store holding token "t", and runCatching lets the store be inspected
        // whatever the call throws.
        for ((failure, kept) in listOf(AppError.Network() to true, AppError.Server() to false)) {
            val store = MapMemoryStore()
            store.put(DataStoreKeyValue.VerificationSubmissionInformationToken("t"))
            runCatching { fetchUseCase(store, failure).fetchByPassedExternallyToken() }
            assertEquals(kept, store.get(DataStoreKey.VerificationSubmissionInformationToken) != null)
        }
    }

    @Test
    fun noExternalTokenIsASuccessWithoutAgreement() = runBlocking {
        // getOrThrow returns null, so with no token in the store the result is a success holding
        // null even though the repository is set to throw a server error.
        assertNull(fetchUseCase(MapMemoryStore(), AppError.Server()).fetchByPassedExternallyToken().getOrThrow())
    }

    @Test
    fun notFoundIdCardMeansNeverCreated() = runBlocking {
        val notFound = Recorder(IDCardRepository::class.java, mapOf("fetch" to { _ -> throw AppError.NotFound() }))
        // A NotFound from fetch is turned into IDCardCreateStatus.Never instead of being thrown.
        assertEquals(IDCardCreateStatus.Never, HaveEverCreatedIDCardUseCaseImpl(notFound.repository).execute())
    }

    @Test
    fun fallbackFetchesAWritableTextOnlyForRandomness() = runBlocking {
        val repository = Recorder(IdDocumentShootingRepository::class.java, mapOf("createWritableTextPattern" to { _ -> WritableTextPattern("abc") }))
        val useCase = ShootingFallbackUseCaseImpl(repository.repository)
        // Without RANDOMNESS the text is empty, with it the repository's "abc" is used, and the
        // single recorded call shows that only the randomness case asks the repository.
        assertEquals("", useCase.startSubmitting(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING), IdDocumentType.Passport).text)
        val randomness = process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, Requirement.RANDOMNESS)
        assertEquals("abc", useCase.startSubmitting(randomness, IdDocumentType.Passport).text)
        assertEquals(1, repository.calls.count { it == "createWritableTextPattern" })
    }

    @Test
    fun dataHashIsLowercaseSha256Hex() = runBlocking {
        var sent: String? = null
        // The lambda captures the second argument of registerDataHash, which is the hash string
        // that was sent.
        val repository = Recorder(DataHashRepository::class.java, mapOf("registerDataHash" to { args -> sent = args[1] as String; Unit }))
        RegisterDataHashUseCaseImpl(repository.repository).executeBytes("s1", "abc".toByteArray())
        // Expected is the SHA-256 of the bytes of "abc", written as 64 lowercase hex digits.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sent)
    }

    @Test
    fun submissionInformationStoresTokenAndParamsAndClearsTheToken() {
        val store = MapMemoryStore()
        val useCase = StoreSubmissionInformationUseCaseImpl(store)
        // save writes both the access token and the verification params under their own keys;
        // clearToken then leaves the access-token key empty.
        useCase.save(SubmissionAgreement(AccessToken("a"), VerificationParams("a", "v1")))
        assertEquals(AccessToken("a"), store.get(DataStoreKey.AccessToken))
        assertTrue(store.get(DataStoreKey.VerificationParams) is VerificationParams)
        useCase.clearToken()
        assertNull(store.get(DataStoreKey.AccessToken))
    }

    /**
     * Calling get with no image in the store throws IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun shootingDataTempWithoutAnImageFails() {
        ShootingDataTempUseCaseImpl(MapMemoryStore()).get()
    }
}
