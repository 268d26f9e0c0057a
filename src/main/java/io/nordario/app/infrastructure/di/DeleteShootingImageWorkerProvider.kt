/*
 * Koin factory function that builds a DeleteShootingImageWorker from the Context held in the scope
 * and the WorkerParameters passed in as a definition parameter.
 */
package io.nordario.app.infrastructure.di

import android.content.Context
import androidx.work.WorkerParameters
import io.nordario.app.infrastructure.datasource.storage.NordarioAppStorageDataStore.DeleteShootingImageWorker
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object DeleteShootingImageWorkerProvider : (Scope, ParametersHolder) -> DeleteShootingImageWorker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteShootingImageWorker {
        val context: Context = scope.get()
        // WorkerParameters must come from the caller's parameters; if none is given, a
        // DefinitionParameterException naming the type's full name is thrown and no worker is
        // built.
        val workerParameters = parameters.getOrNull<WorkerParameters>(WorkerParameters::class)
            ?: throw DefinitionParameterException("No value found for type '${WorkerParameters::class.getFullName()}'")
        return DeleteShootingImageWorker(context, workerParameters)
    }
}
