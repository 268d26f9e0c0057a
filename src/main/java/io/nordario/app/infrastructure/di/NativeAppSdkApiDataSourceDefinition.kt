package io.nordario.app.infrastructure.di

import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.verification.VerificationApi
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NativeAppSdkApiDataSourceDefinition : Function2<Scope, ParametersHolder, NativeAppSdkApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NativeAppSdkApiDataSource {
        // This lookup must match a registration under KoinNamed.nativeAppSdk, while the Moshi
        // lookup below takes the unqualified one.
        val verificationApi = scope.get<VerificationApi>(KoinNamed.nativeAppSdk)
        val moshi = scope.get<Moshi>()
        val ioDispatcher = scope.get<CoroutineDispatcher>(named(CoroutineDispatchers.IO))
        return NativeAppSdkApiDataSource(verificationApi, moshi, ioDispatcher)
    }
}
