/*
 * Sets the presenter factory on a CaptureValidationBubble from a single provider; injectMembers
 * reads that provider and passes the result to the static setter.
 */
package com.ixsafen.android.sdk.capture.validation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CaptureValidationBubble_MembersInjector implements MembersInjector<CaptureValidationBubble> {
    private final Provider<CaptureValidationBubblePresenter.Factory> captureValidationBubblePresenterFactoryProvider;

    public CaptureValidationBubble_MembersInjector(Provider<CaptureValidationBubblePresenter.Factory> provider) {
        this.captureValidationBubblePresenterFactoryProvider = provider;
    }

    public static MembersInjector<CaptureValidationBubble> create(Provider<CaptureValidationBubblePresenter.Factory> provider) {
        return new CaptureValidationBubble_MembersInjector(provider);
    }

    /**
     * The provider is queried on each injection, not once at construction.
     */
    public void injectMembers(CaptureValidationBubble captureValidationBubble) {
        injectCaptureValidationBubblePresenterFactory(captureValidationBubble, this.captureValidationBubblePresenterFactoryProvider.get());
    }

    /**
     * Public and static, so a caller already holding a factory can set the field without a
     * provider; the field is written directly, so it cannot be private.
     */
    public static void injectCaptureValidationBubblePresenterFactory(CaptureValidationBubble captureValidationBubble, CaptureValidationBubblePresenter.Factory factory) {
        captureValidationBubble.captureValidationBubblePresenterFactory = factory;
    }
}
