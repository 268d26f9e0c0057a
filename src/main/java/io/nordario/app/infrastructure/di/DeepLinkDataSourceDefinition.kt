/*
 * Koin factory that constructs a DeepLinkDataSource with no constructor arguments, ignoring both
 * the scope and the parameters holder.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkDataSourceDefinition : Function2<Scope, ParametersHolder, DeepLinkDataSource> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DeepLinkDataSource {
    return DeepLinkDataSource()
  }
}
