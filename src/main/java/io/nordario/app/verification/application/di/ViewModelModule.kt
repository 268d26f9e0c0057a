/*
 * Assembles the view-model Koin module from verificationViewModelModule. It also provides a lookup
 * that picks a ShootingFallbackUseCase using the sub-type derived from a shooting process type.
 */
package io.nordario.app.verification.application.di

import android.content.ComponentCallbacks
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCaseSubType
import io.nordario.app.domain.usecase.getShootingType
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ViewModelModule {

    val module: Module = org.koin.dsl.module {
        includes(verificationViewModelModule)
    }

    fun ComponentCallbacks.resolveShootingFallback(data: ShootingData): ShootingFallbackUseCase<*>? {
        val subType = getShootingType(data.processType)
        // NONE means no fallback applies, so null is returned without querying Koin. Otherwise the
        // sub-type itself is the named qualifier for the lookup.
        return if (subType == ShootingFallbackUseCaseSubType.NONE) {
            null
        } else {
            getKoin().get<ShootingFallbackUseCase<*>>(named(subType))
        }
    }
}
