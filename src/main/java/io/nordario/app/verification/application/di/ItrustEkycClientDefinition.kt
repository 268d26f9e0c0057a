/*
 * Creates the ItrustEkycClient for Koin by loading an implementation class by name and passing its
 * constructor the OnNewIntentListenable taken from the call's parameters.
 */
package io.nordario.app.verification.application.di

import io.nordario.app.component.nfc.OnNewIntentListenable
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItrustEkycClientDefinition :
    Function2<Scope, ParametersHolder, ItrustEkycClient> {
    /**
     * If the named class is absent, has no constructor taking OnNewIntentListenable, or does not
     * implement ItrustEkycClient, the reflective lookup or the cast throws while the definition is
     * being resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItrustEkycClient {
        // Destructuring takes the first parameter, so callers must pass the listenable first; if
        // it is missing or of another type, resolution fails here.
        val (listenable: OnNewIntentListenable) = parameters
        // The implementation class is instantiated by name through reflection.
        return Class
            .forName("io.nordario.app.component.jpki.AutoItrustEkycClient")
            .getConstructor(OnNewIntentListenable::class.java)
            .newInstance(listenable) as ItrustEkycClient
    }
}
