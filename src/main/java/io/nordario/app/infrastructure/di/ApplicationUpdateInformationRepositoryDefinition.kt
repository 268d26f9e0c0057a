/*
 * Builds the repository that reports application update information by wiring the misc-named
 * ForceUpdateApi and the IO-named dispatcher into a MiscApiDataSource, and Koin calls invoke when
 * that repository is requested.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.ApplicationUpdateInformationRepository
import io.nordario.app.infrastructure.api.misc.ForceUpdateApi
import io.nordario.app.infrastructure.datasource.MiscApiDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ApplicationUpdateInformationRepositoryDefinition : Function2<Scope, ParametersHolder, ApplicationUpdateInformationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationUpdateInformationRepository {
        // Both lookups are qualified, so a registration under another name, or under none, will
        // not match and Koin fails the resolution.
        val forceUpdateApi = scope.get<ForceUpdateApi>(KoinNamed.misc)
        val ioDispatcher = scope.get<CoroutineDispatcher>(named(CoroutineDispatchers.IO))
        return MiscApiDataSource(forceUpdateApi, ioDispatcher)
    }
}
