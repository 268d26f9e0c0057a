/*
 * Supplies FaceLivenessFlowHelper objects, which DisplayFaceCaptureFlowProcessorFactory consumes,
 * built from a navigator, a task completer and a permissions flow helper. get() resolves the three
 * providers in field order, and newInstance calls the helper constructor with them.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class FaceLivenessFlowHelperFactory implements Factory<FaceLivenessFlowHelper> {
    private final Provider<Navigator> navigator;
    private final Provider<TaskCompleter> workflowSession;
    private final Provider<PermissionsFlowHelper> permissionsFlowHelper;

    public FaceLivenessFlowHelperFactory(Provider<Navigator> provider, Provider<TaskCompleter> provider2, Provider<PermissionsFlowHelper> provider3) {
        this.navigator = provider;
        this.workflowSession = provider2;
        this.permissionsFlowHelper = provider3;
    }

    public static FaceLivenessFlowHelperFactory create(Provider<Navigator> provider, Provider<TaskCompleter> provider2, Provider<PermissionsFlowHelper> provider3) {
        return new FaceLivenessFlowHelperFactory(provider, provider2, provider3);
    }

    public static FaceLivenessFlowHelper newInstance(Navigator navigator, TaskCompleter taskCompleter, PermissionsFlowHelper permissionsFlowHelper) {
        return new FaceLivenessFlowHelper(navigator, taskCompleter, permissionsFlowHelper);
    }

    @Override
    public FaceLivenessFlowHelper get() {
        // The helper gets whatever PermissionsFlowHelper its provider returns, which may or may
        // not be the one the face capture processor receives.
        return newInstance(this.navigator.get(), this.workflowSession.get(), this.permissionsFlowHelper.get());
    }
}
