/*
 * Adapts the generated view-model factory to the RestrictedDocumentHostViewModel.Factory
 * interface, whose create takes only a SavedStateHandle and forwards it to the delegate's get.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import androidx.lifecycle.SavedStateHandle;

import com.ixsafen.dagger.internal.c_2;
import javax.inject.Provider;

public final class RestrictedDocumentHostViewModel_Factory_Impl implements RestrictedDocumentHostViewModel.Factory {
    private final RestrictedDocumentHostViewModel_Factory delegateFactory;

    /**
     * Package-private, so code outside this package gets instances only through create.
     */
    RestrictedDocumentHostViewModel_Factory_Impl(RestrictedDocumentHostViewModel_Factory restrictedDocumentHostViewModel_Factory) {
        this.delegateFactory = restrictedDocumentHostViewModel_Factory;
    }

    /**
     * Returns the adapter as a Provider, the type the fragment injector reads its factory from.
     */
    public static Provider<RestrictedDocumentHostViewModel.Factory> create(RestrictedDocumentHostViewModel_Factory restrictedDocumentHostViewModel_Factory) {
        return c_2.a(new RestrictedDocumentHostViewModel_Factory_Impl(restrictedDocumentHostViewModel_Factory));
    }

    @Override // com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostViewModel.Factory
    public RestrictedDocumentHostViewModel create(SavedStateHandle savedStateHandle) {
        return this.delegateFactory.get(savedStateHandle);
    }
}
