package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.SettingsRepository
import io.nordario.app.infrastructure.datasource.PreferenceSettingsRepository
import io.nordario.app.infrastructure.db.SettingsPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    /**
     * Each invoke creates a new repository object, but that object wraps whatever
     * SettingsPreferences instance the scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PreferenceSettingsRepository(scope.get<SettingsPreferences>())
}
