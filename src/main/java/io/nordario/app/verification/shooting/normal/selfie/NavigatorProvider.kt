/*
 * Lazily supplies a Navigator by resolving it from the given component's Koin scope, passing the
 * optional qualifier and parameters on each call.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.content.ComponentCallbacks
import io.nordario.app.verification.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the Navigator from the component's Koin scope. */
@OptIn(KoinInternalApi::class)
internal class NavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Navigator> {
    override fun invoke(): Navigator {
        // Koin's definition for this qualifier decides whether each call returns the same instance
        // or a new one.
        return callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
