/*
 * Provides the TisJpkiClient for Koin by loading an implementation class by name through its
 * no-argument constructor, ignoring both the scope and the parameters.
 */
package io.nordario.app.verification.application.di

import io.nordario.app.component.nfc.jpki.TisJpkiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolution creates a new instance. If the class is missing or does not implement
 * TisJpkiClient, an exception is thrown at resolution time.
 */
internal object TisJpkiClientDefinition :
    Function2<Scope, ParametersHolder, TisJpkiClient> {
    // The implementation class is instantiated by name through reflection.
    override fun invoke(scope: Scope, parameters: ParametersHolder): TisJpkiClient =
        Class
            .forName("io.nordario.app.component.tisjpki.TisJpkiClientImpl")
            .newInstance() as TisJpkiClient
}
