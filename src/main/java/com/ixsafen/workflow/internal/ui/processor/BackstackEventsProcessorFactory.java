/*
 * Produces BackstackEventsProcessor objects by resolving an Android Context and a Navigator from
 * their providers when get() runs and passing them to the processor's constructor. create and
 * newInstance are static shortcuts for building the factory and the processor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import android.content.Context;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackstackEventsProcessorFactory implements Factory<BackstackEventsProcessor> {
    private final Provider<Context> context;
    private final Provider<Navigator> navigator;

    public BackstackEventsProcessorFactory(Provider<Context> provider, Provider<Navigator> provider2) {
        this.context = provider;
        this.navigator = provider2;
    }

    public static BackstackEventsProcessorFactory create(Provider<Context> provider, Provider<Navigator> provider2) {
        return new BackstackEventsProcessorFactory(provider, provider2);
    }

    public static BackstackEventsProcessor newInstance(Context context2, Navigator navigator2) {
        return new BackstackEventsProcessor(context2, navigator2);
    }

    @Override
    public BackstackEventsProcessor get() {
        // Resolves the context before the navigator, and fetches both again on every call.
        return newInstance(this.context.get(), this.navigator.get());
    }
}
