/*
 * Lazily supplies the VerificationCallback by resolving it from the given component's Koin scope
 * with the optional qualifier and parameters.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.content.ComponentCallbacks
import io.nordario.app.verification.VerificationCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the VerificationCallback from the component's Koin scope. */
@OptIn(KoinInternalApi::class)
internal class VerificationCallbackProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<VerificationCallback> {
    override fun invoke(): VerificationCallback {
        // Resolution happens only when invoked, not at construction, so the component's scope must
        // exist by then. A missing definition makes Koin throw.
        return callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
