package io.nordario.sdk.infrastructure

import io.nordario.app.domain.model.AccessToken
import io.nordario.app.domain.model.SubmissionAgreement
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.StoreSubmissionInformationUseCase
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * The VerificationConfigurationClient.
 *
 * Stores the submission agreement and fetches the verification configuration.
 */
class VerificationConfigurationClient(
    private val params: VerificationParams?
) : AppKoinProvider {

    /**
     * The use case for configuration.
     */
    private val verificationConfigurationUseCase: VerificationConfigurationUseCase by inject()

    /**
     * The use case for storing the submission information.
     */
    private val storeSubmissionUseCase: StoreSubmissionInformationUseCase by inject()

    /**
     * Scope for the configuration requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)

    /**
     * Fetch the verification configuration.
     * - Store the access token and params when params are given.
     * - Fetch the configuration and report the result to the callbacks.
     */
    fun getVerificationConfiguration(
        onSuccess: (VerificationConfiguration?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The agreement is saved synchronously, before the fetch is launched; with null params
        // nothing is stored.
        params?.let {
            storeSubmissionUseCase.save(
                SubmissionAgreement(
                    accessToken = AccessToken(it.token),
                    params = it,
                )
            )
        }
        // Both callbacks run on a Default dispatcher thread, not the caller's; SupervisorJob keeps
        // one failed request from cancelling later ones.
        scope.launch {
            try {
                // Each start fetches the configuration of its own token, not the one kept from an earlier start.
                val result = verificationConfigurationUseCase.fetchVerificationConfiguration(forceRefresh = true)

                if (result.isSuccess) {
                    onSuccess(result.getOrThrow())
                }

                // A failure result reaches onError here; on success this is null, so only
                // onSuccess runs.
                result.exceptionOrNull()?.let(onError)
            } catch (ex: Throwable) {
                // Also reached if the fetch or onSuccess throws, so onError can follow an
                // onSuccess call.
                onError(ex)
            }
        }
    }
}
