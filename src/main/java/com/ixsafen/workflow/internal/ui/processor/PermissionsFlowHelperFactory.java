/*
 * Creates PermissionsFlowHelper objects from a navigator and a runtime permissions manager; the
 * face capture, face liveness and document upload factories all consume this helper. The providers
 * stay untouched until get() resolves both and newInstance runs the helper constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PermissionsFlowHelperFactory implements Factory<PermissionsFlowHelper> {
    private final Provider<Navigator> navigator;
    private final Provider<RuntimePermissionsManager> runtimePermissionsManager;

    public PermissionsFlowHelperFactory(Provider<Navigator> provider, Provider<RuntimePermissionsManager> provider2) {
        this.navigator = provider;
        this.runtimePermissionsManager = provider2;
    }

    public static PermissionsFlowHelperFactory create(Provider<Navigator> provider, Provider<RuntimePermissionsManager> provider2) {
        return new PermissionsFlowHelperFactory(provider, provider2);
    }

    public static PermissionsFlowHelper newInstance(Navigator navigator2, RuntimePermissionsManager runtimePermissionsManager2) {
        return new PermissionsFlowHelper(navigator2, runtimePermissionsManager2);
    }

    @Override
    public PermissionsFlowHelper get() {
        // Resolves the navigator first. Each call yields a new helper because newInstance always
        // uses the constructor.
        return newInstance(this.navigator.get(), this.runtimePermissionsManager.get());
    }
}
