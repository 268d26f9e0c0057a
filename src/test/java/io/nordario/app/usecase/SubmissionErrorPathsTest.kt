/*
 * Checks how failures answered by the server surface from the SDK's use cases. Each test builds a
 * fresh SDK Koin with SdkServerFixture, registers a verification under its own public id on the
 * server shared by the class, and stores the parameters. It then provokes a failure, checks the
 * HTTP status on AppError.detail where one is given, and maps the failure through publicException.
 */
package io.nordario.app.usecase

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import io.nordario.sdk.InvalidPlanIdException
import io.nordario.sdk.InvalidPublicIdException
import io.nordario.sdk.InvalidTokenException
import io.nordario.sdk.UnexpectedException
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Failures the server answers, as the SDK's public exceptions (ErrorMapper). */
@RunWith(RobolectricTestRunner::class)
class SubmissionErrorPathsTest {
    companion object {
        private val fixture = SdkServerFixture()

        @BeforeClass @JvmStatic fun startServer() = fixture.start()

        @AfterClass @JvmStatic fun stopServer() = fixture.stop()
    }

    @Test
    fun aTokenTheServerDidNotIssueIsAnInvalidToken() {
        val koin = fixture.koin()
        // The verification is registered, but the stored token is swapped for one the server never
        // issued, so the server answers 401.
        val params = fixture.register("pub_bad_token").copy(token = "token_nobody_issued")
        with(fixture) { koin.store(params) }

        val start = failureOf { koin.get<IdentificationSubmissionsUseCase>().start(params.id, params.plans) }
        assertEquals(401, (start as AppError).detail?.httpStatusCode)
        assertTrue(publicException(start) is InvalidTokenException)
        // fetchVerificationConfiguration answers a Result instead of throwing. The failure is
        // taken from exceptionOrNull and must map to the same InvalidTokenException.
        val configuration = runBlocking { koin.get<VerificationConfigurationUseCase>().fetchVerificationConfiguration() }
        assertTrue(publicException(configuration.exceptionOrNull()!!) is InvalidTokenException)
    }

    @Test
    fun anExpiredSubmissionIsUnexpected() {
        val koin = fixture.koin()
        val params = fixture.register("pub_expired")
        with(fixture) { koin.store(params) }
        val submissions = koin.get<IdentificationSubmissionsUseCase>()
        // A submission is started first, so expiring it on the server makes later calls on that id
        // answer 410.
        val submissionId = runBlocking { submissions.start(params.id, params.plans) }!!.submissionId
        fixture.server.expireSubmission(submissionId)

        val hash = failureOf { koin.get<RegisterDataHashUseCase>().executeBytes(submissionId, byteArrayOf(1)) }
        assertEquals(410, (hash as AppError).detail?.httpStatusCode)
        assertTrue(publicException(hash) is UnexpectedException)
        // Completing the expired submission also maps to UnexpectedException.
        assertTrue(publicException(failureOf { submissions.complete(submissionId) }) is UnexpectedException)
    }

    @Test
    fun startingAnUnknownVerificationOrPlanFails() {
        val koin = fixture.koin()
        val params = fixture.register("pub_start_errors")
        with(fixture) { koin.store(params) }
        val submissions = koin.get<IdentificationSubmissionsUseCase>()
        // Starts a submission with the given parameters and answers the mapped exception.
        // failureOf throws AssertionError if the start succeeds.
        fun startFailure(p: VerificationParams) = publicException(failureOf { submissions.start(p.id, p.plans) })

        // An unregistered public id maps to InvalidPublicIdException. The registered id with every
        // plan id replaced by an unknown one maps to InvalidPlanIdException.
        assertTrue(startFailure(params.copy(id = "pub_unknown")) is InvalidPublicIdException)
        assertTrue(startFailure(params.copy(plans = params.plans!!.map { it.copy(id = "plan_unknown") })) is InvalidPlanIdException)
    }
}
