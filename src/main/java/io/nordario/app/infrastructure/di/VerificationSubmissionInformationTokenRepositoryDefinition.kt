/*
 * Koin binding that serves VerificationSubmissionInformationTokenRepository from the
 * DeepLinkDataSource in the scope, so it and ReturnUriOnCompleteRepository are backed by whatever
 * instance that definition yields.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.VerificationSubmissionInformationTokenRepository
import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerificationSubmissionInformationTokenRepositoryDefinition : Function2<Scope, ParametersHolder, VerificationSubmissionInformationTokenRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): VerificationSubmissionInformationTokenRepository {
    return p1.get<DeepLinkDataSource>()
  }
}
