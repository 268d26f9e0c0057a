/*
 * Koin factory that assembles VerificationSubmissionApiDataSource from the verification and
 * identity APIs, the MemoryStoreRepository and Moshi, all resolved from the scope. The app-type
 * definitions return it for the Trustdockapp case.
 */
package io.nordario.app.infrastructure.di

import com.squareup.moshi.Moshi
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.infrastructure.api.identity.IdentityApi
import io.nordario.app.infrastructure.api.verification.VerificationSubmissionApi
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerificationSubmissionApiDataSourceDefinition : Function2<Scope, ParametersHolder, VerificationSubmissionApiDataSource> {
  override fun invoke(p1: Scope, p2: ParametersHolder): VerificationSubmissionApiDataSource {
    // Both API lookups need their KoinNamed qualifiers, while the memory store and Moshi are
    // resolved by type alone.
    val verificationApi: VerificationSubmissionApi = p1.get(KoinNamed.verification)
    val identityApi: IdentityApi = p1.get(KoinNamed.identity)
    val memoryStoreRepository: MemoryStoreRepository = p1.get()
    val moshi: Moshi = p1.get()
    // Named arguments keep each dependency bound to its parameter even if the constructor's
    // parameter order changes.
    return VerificationSubmissionApiDataSource(
      verificationApi = verificationApi,
      identityApi = identityApi,
      memoryStoreRepository = memoryStoreRepository,
      moshi = moshi
    )
  }
}
