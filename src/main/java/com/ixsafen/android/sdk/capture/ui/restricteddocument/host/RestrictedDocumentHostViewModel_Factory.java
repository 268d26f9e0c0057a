/*
 * Builds a RestrictedDocumentHostViewModel from six dependencies held as providers plus a
 * SavedStateHandle given at call time. get resolves every provider on each call and hands the
 * results, with the handle, to newInstance, which runs the constructor. The factory implementation
 * in this document keeps one of these and calls get for each view model it creates.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import androidx.lifecycle.SavedStateHandle;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.performance.trackers.ScreenLoadTracker;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.GetCurrentCountryCodeUseCase;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository;
import javax.inject.Provider;

public final class RestrictedDocumentHostViewModel_Factory {
    private final Provider<GetCurrentCountryCodeUseCase> currentCountryCodeUseCaseProvider;
    private final Provider<NavigationManagerHolder> navigationManagerHolderProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ScreenLoadTracker> screenLoadTrackerProvider;
    private final Provider<ScreenTracker> screenTrackerProvider;
    private final Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider;

    /**
     * Providers arrive in the view model's constructor order: navigator, navigation holder,
     * country-code use case, documents repository, screen tracker, screen-load tracker; the fields
     * are declared alphabetically but filled in this positional order.
     */
    public RestrictedDocumentHostViewModel_Factory(Provider<Navigator> provider, Provider<NavigationManagerHolder> provider2, Provider<GetCurrentCountryCodeUseCase> provider3, Provider<SupportedDocumentsRepository> provider4, Provider<ScreenTracker> provider5, Provider<ScreenLoadTracker> provider6) {
        this.navigatorProvider = provider;
        this.navigationManagerHolderProvider = provider2;
        this.currentCountryCodeUseCaseProvider = provider3;
        this.supportedDocumentsRepositoryProvider = provider4;
        this.screenTrackerProvider = provider5;
        this.screenLoadTrackerProvider = provider6;
    }

    public static RestrictedDocumentHostViewModel_Factory create(Provider<Navigator> provider, Provider<NavigationManagerHolder> provider2, Provider<GetCurrentCountryCodeUseCase> provider3, Provider<SupportedDocumentsRepository> provider4, Provider<ScreenTracker> provider5, Provider<ScreenLoadTracker> provider6) {
        return new RestrictedDocumentHostViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Takes resolved objects rather than providers, so a caller that already holds them can build
     * the view model without this factory; the handle is always the last argument.
     */
    public static RestrictedDocumentHostViewModel newInstance(Navigator navigator, NavigationManagerHolder navigationManagerHolder, GetCurrentCountryCodeUseCase getCurrentCountryCodeUseCase, SupportedDocumentsRepository supportedDocumentsRepository, ScreenTracker screenTracker, ScreenLoadTracker screenLoadTracker, SavedStateHandle savedStateHandle) {
        return new RestrictedDocumentHostViewModel(navigator, navigationManagerHolder, getCurrentCountryCodeUseCase, supportedDocumentsRepository, screenTracker, screenLoadTracker, savedStateHandle);
    }

    /**
     * The handle is a parameter, not a provider, because it belongs to the single view model being
     * built; the six providers are queried anew on every call.
     */
    public RestrictedDocumentHostViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.navigatorProvider.get(), this.navigationManagerHolderProvider.get(), this.currentCountryCodeUseCaseProvider.get(), this.supportedDocumentsRepositoryProvider.get(), this.screenTrackerProvider.get(), this.screenLoadTrackerProvider.get(), savedStateHandle);
    }
}
