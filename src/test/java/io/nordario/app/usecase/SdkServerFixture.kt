package io.nordario.app.usecase

import android.app.Application
import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.core.di.commonKoinModules
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.infrastructure.ErrorMapper
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment
import stubs.server.StubApiServer

/**
 * The SDK's use cases as its Koin wiring builds them (an isolated KoinApplication of commonKoinModules), pointed at the stand-in API server on its localhost ports.
 */
class SdkServerFixture {
    val server = StubApiServer()
    private var app: KoinApplication? = null

    fun start() {
        System.setProperty("nordario.api.localhost", "true")
        server.start()
    }

    fun stop() {
        app?.close()
        app = null
        server.stop()
        System.clearProperty("nordario.api.localhost")
    }

    /** A new SDK Koin (the memory store starts empty), closing the one before. */
    fun koin(): Koin {
        app?.close()
        return koinApplication {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            modules(commonKoinModules)
        }.also { app = it }.koin
    }

    /** Registers [publicId] with one plan "plan_1" and the token "token_<publicId>", as a business backend would. */
    fun register(publicId: String, processes: List<String> = listOf("nordario_id_document_shooting", "nordario_selfie_shooting")): VerificationParams {
        server.registerVerification(publicId, mapOf("plan_1" to processes))
        server.registerSdkToken("token_$publicId", publicId)
        return VerificationParams("token_$publicId", publicId, listOf(Plan("plan_1", null, null)))
    }

    /** The SDK's first step: keep the token and the parameters for every later request. */
    fun Koin.store(params: VerificationParams) =
        get<StoreSubmissionInformationUseCase>().save(SubmissionAgreement(AccessToken(params.token), params))
}

/** Runs [block], which must fail, and answers its failure. */
fun failureOf(block: suspend () -> Unit): Throwable =
    runCatching { runBlocking { block() } }.exceptionOrNull() ?: throw AssertionError("expected a failure")

/** The public exception the SDK reports for [error]. */
fun publicException(error: Throwable): NordarioVerificationException = ErrorMapper().toNordarioException(error)
