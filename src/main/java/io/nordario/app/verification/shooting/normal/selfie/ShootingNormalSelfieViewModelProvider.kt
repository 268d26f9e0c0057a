/*
 * Produces the selfie ViewModel through Koin. The owner producer chooses the store that holds it,
 * and creation extras come from the optional producer or from the fragment's defaults. Koin then
 * resolves it in the fragment's scope with the given qualifier and parameters.
 */
package io.nordario.app.verification.shooting.normal.selfie

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Creates the selfie ViewModel in the owner's store, using the given or the fragment's default creation extras. */
@OptIn(KoinInternalApi::class)
internal class ShootingNormalSelfieViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: ParametersDefinition?,
) : Function0<ShootingNormalSelfieViewModel> {
    override fun invoke(): ShootingNormalSelfieViewModel {
        // Because the ViewModel is resolved in the owner's store, repeated calls with the same
        // owner reuse the existing instance instead of creating another.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to a
        // different owner.
        return resolveViewModel(
            vmClass = ShootingNormalSelfieViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
