/*
 * Fills the injectable fields of a RestrictedDocumentHostFragment from two providers: the
 * shared-preferences storage, set through the base fragment's injector, and the view-model
 * factory, set directly on the fragment.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import com.ixsafen.android.sdk.capture.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestrictedDocumentHostFragment_MembersInjector implements MembersInjector<RestrictedDocumentHostFragment> {
    private final Provider<RestrictedDocumentHostViewModel.Factory> factoryProvider;
    private final Provider<SharedPreferencesDataSource> storageProvider;

    /**
     * Parameter order is storage then factory, the reverse of the field declarations; create
     * passes them through in that same order.
     */
    public RestrictedDocumentHostFragment_MembersInjector(Provider<SharedPreferencesDataSource> provider, Provider<RestrictedDocumentHostViewModel.Factory> provider2) {
        this.storageProvider = provider;
        this.factoryProvider = provider2;
    }

    public static MembersInjector<RestrictedDocumentHostFragment> create(Provider<SharedPreferencesDataSource> provider, Provider<RestrictedDocumentHostViewModel.Factory> provider2) {
        return new RestrictedDocumentHostFragment_MembersInjector(provider, provider2);
    }

    /**
     * Storage is set before the factory, and each call asks both providers again rather than
     * reusing earlier values.
     */
    public void injectMembers(RestrictedDocumentHostFragment restrictedDocumentHostFragment) {
        BaseFragment_MembersInjector.injectStorage(restrictedDocumentHostFragment, this.storageProvider.get());
        injectFactory(restrictedDocumentHostFragment, this.factoryProvider.get());
    }

    /**
     * Writes the field directly, so the fragment's field cannot be private.
     */
    public static void injectFactory(RestrictedDocumentHostFragment restrictedDocumentHostFragment, RestrictedDocumentHostViewModel.Factory factory) {
        restrictedDocumentHostFragment.factory = factory;
    }
}
