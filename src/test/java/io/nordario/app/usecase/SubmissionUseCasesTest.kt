/*
 * Exercises the SDK's submission use cases one at a time against StubApiServer. Each test gets a
 * fresh Koin from SdkServerFixture and its own public id on a server shared by the class.
 * startSubmission registers a verification, stores its parameters and starts a submission.
 * shootIdDocument then saves a bitmap, registers its hash and submits it through the ID-document
 * fallback use case. Results are checked both from the use cases' answers and from the server's
 * recorded status, read through processesOf.
 */
package io.nordario.app.usecase

import android.graphics.Bitmap
import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.usecase.FetchSubmissionInformationForSDKUseCase
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCaseSubType
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** The SDK's submission jobs, use case by use case, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SubmissionUseCasesTest {
    companion object {
        private val fixture = SdkServerFixture()

        @BeforeClass @JvmStatic fun startServer() = fixture.start()

        @AfterClass @JvmStatic fun stopServer() = fixture.stop()
    }

    /**
     * A getter, so it reads the companion fixture's server on each use.
     */
    private val server get() = fixture.server

    /** Stores the token of a new verification and starts its submission; answers the submission id. */
    private fun Koin.startSubmission(publicId: String, processes: List<String>? = null): String = with(fixture) {
        // Without processes, the fixture's default list is used: ID-document shooting, then selfie
        // shooting.
        val params = processes?.let { register(publicId, it) } ?: register(publicId)
        store(params)
        // start answers a nullable result, and the !! makes a null start fail the test here.
        runBlocking { get<IdentificationSubmissionsUseCase>().start(params.id, params.plans) }!!.submissionId
    }

    /** Saves a shot, registers its hash and submits it as the current ID document (fallback mode). */
    private fun Koin.shootIdDocument(submissionId: String): ByteArray = runBlocking {
        // The current process comes from ProcessManagementUseCase, so startSubmission must have
        // run in this same Koin first.
        val process = get<ProcessManagementUseCase>().currentProcess()!!
        // A blank 8x8 bitmap is enough, because only a saved file with bytes to hash is needed.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val file = get<ShootingImageUseCase>().save(bitmap, "front")
        // The hash is registered before the fallback submits the image.
        // registersAShotsDataHashBeforeItsImage checks that the upload is then marked
        // hash_registered.
        get<RegisterDataHashUseCase>().execute(submissionId, file)
        // Koin resolves the fallback by a named qualifier with a star type, so it is cast to the
        // front/back image type before completeSubmitting is called with that type.
        @Suppress("UNCHECKED_CAST")
        val fallback = get<ShootingFallbackUseCase<*>>(named(ShootingFallbackUseCaseSubType.ID_DOCUMENT))
            as ShootingFallbackUseCase<ShootingImage.FrontBackThicknessShootingImage>
        fallback.startSubmitting(process, IdDocumentType.DriversLicense)
        fallback.completeSubmitting(process.id, ShootingImage.FrontBackThicknessShootingImage(file, null, null))
        // Answers the saved file's bytes so callers can compute the expected hash themselves.
        file.readBytes()
    }

    /**
     * Reads the server's status map for the submission. Its processes entry is a list of maps, one
     * per process, cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun processesOf(submissionId: String) = server.submissionStatus(submissionId)!!["processes"] as List<Map<String, Any?>>

    @Test
    fun storesTheTokenAndFetchesTheConfigurationOfItsVerification() {
        val koin = fixture.koin()
        val params = fixture.register("pub_config")
        // The server state is changed while holding its lock, since the server reads it when
        // answering requests.
        synchronized(server.state) {
            // One colour lacks a leading '#' and one has it. The expected configuration has
            // '#102030' and '#405060', so the missing '#' must be added somewhere between the
            // server and the use case.
            server.state.verifications.getValue("pub_config").apply { backgroundColorCode = "102030"; fontColorCode = "#405060" }
        }
        with(fixture) { koin.store(params) }

        val memory = koin.get<MemoryStoreRepository>()
        assertEquals(AccessToken("token_pub_config"), memory.get(DataStoreKey.AccessToken))
        assertEquals(params, memory.get(DataStoreKey.VerificationParams))
        val configuration = koin.get<VerificationConfigurationUseCase>()
        val expected = VerificationConfiguration("#102030", "#405060")
        assertEquals(expected, runBlocking { configuration.fetchVerificationConfiguration() }.getOrThrow())
        // getVerificationConfigurationOrNull, called after the fetch, answers the same
        // configuration.
        assertEquals(expected, runBlocking { configuration.getVerificationConfigurationOrNull() }.getOrThrow())
    }

    @Test
    fun fetchesTheSubmissionInformationOfItsToken() {
        val koin = fixture.koin()
        with(fixture) { koin.store(register("pub_information")) }

        val information = runBlocking { koin.get<FetchSubmissionInformationForSDKUseCase>().execute() }
        assertEquals("pub_information", information.idForApp)
        // The two default processes come back as these two requirement labels, in plan order.
        assertEquals(listOf("Identity document", "Selfie"), information.requirements)
    }

    @Test
    fun startsASubmissionAndAnswersItsProcessesInOrder() {
        val koin = fixture.koin()
        val submissionId = koin.startSubmission("pub_start")

        // The server recorded the submission under the stored token.
        assertEquals("token_pub_start", server.submission(submissionId)!!.sdkToken)
        val processes = koin.get<ProcessManagementUseCase>()
        assertEquals(submissionId, processes.submissionId)
        // The current process is the first one the server lists, an ID-document shooting, and the
        // next one is the selfie.
        assertEquals(processesOf(submissionId)[0]["id"], processes.currentProcess()!!.id)
        assertEquals(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, processes.processType)
        assertEquals(ProcessType.NORDARIO_SELFIE_SHOOTING, processes.nextProcess()!!.type)
    }

    @Test
    fun registersAShotsDataHashBeforeItsImage() {
        val koin = fixture.koin()
        val submissionId = koin.startSubmission("pub_shot")
        val bytes = koin.shootIdDocument(submissionId)

        // Lowercase hex SHA-256 of the saved file's bytes, two digits per byte via %02x, to
        // compare with what the server recorded.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        // Exactly one hash is registered for the submission.
        assertEquals(listOf(sha256), server.submissionStatus(submissionId)!!["data_hashes"])
        val shot = processesOf(submissionId)[0]
        assertEquals("completed", shot["status"])
        // The DriversLicense type given to startSubmitting reaches the server as drivers_license.
        assertEquals("drivers_license", shot["document_type"])
        @Suppress("UNCHECKED_CAST")
        val upload = (shot["uploads"] as List<Map<String, Any?>>).single()
        assertEquals(sha256, upload["sha256"])
        assertEquals(true, upload["hash_registered"])
    }

    @Test
    fun completesASubmissionWhoseProcessesAreDone() {
        val koin = fixture.koin()
        // The plan holds only the ID-document process, so after one shot every process is done and
        // complete can succeed.
        val submissionId = koin.startSubmission("pub_complete", listOf("nordario_id_document_shooting"))
        koin.shootIdDocument(submissionId)

        val completion = runBlocking { koin.get<IdentificationSubmissionsUseCase>().complete(submissionId) }
        // The completion answers forNordarioIdIssuance false, and the server then marks the
        // submission completed.
        assertEquals(VerificationSubmissionCompletion(forNordarioIdIssuance = false), completion)
        assertEquals("completed", server.submissionStatus(submissionId)!!["status"])
    }

    @Test
    fun cancelsASubmission() {
        val koin = fixture.koin()
        val submissionId = koin.startSubmission("pub_cancel")

        runBlocking { koin.get<IdentificationSubmissionsUseCase>().cancel(submissionId) }
        // Cancelling is checked only through the status the server records.
        assertEquals("cancelled", server.submissionStatus(submissionId)!!["status"])
    }
}
