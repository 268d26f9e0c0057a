/*
 * Koin binding that serves ReturnUriOnCompleteRepository from the DeepLinkDataSource registered in
 * the scope, instead of building a separate instance here.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.ReturnUriOnCompleteRepository
import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReturnUriOnCompleteRepositoryDefinition : Function2<Scope, ParametersHolder, ReturnUriOnCompleteRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ReturnUriOnCompleteRepository {
    return p1.get<DeepLinkDataSource>()
  }
}
