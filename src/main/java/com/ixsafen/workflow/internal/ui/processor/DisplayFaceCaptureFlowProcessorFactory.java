/*
 * Builds DisplayFaceCaptureFlowProcessor objects from five providers: an Android Context, a face
 * liveness flow helper, a permissions flow helper, a navigator and a task completer. The
 * constructor and create only keep the providers. get() resolves each one once per call and hands
 * the values to newInstance, which runs the processor's constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import android.content.Context;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class DisplayFaceCaptureFlowProcessorFactory implements Factory<DisplayFaceCaptureFlowProcessor> {
    private final Provider<Context> context;
    /**
     * FaceLivenessFlowHelperFactory builds the liveness helper and also gives it a
     * PermissionsFlowHelper. The processor can therefore reach permissions both directly and
     * through this helper, and whether those are the same object depends on the providers.
     */
    private final Provider<FaceLivenessFlowHelper> faceLivenessFlowHelper;
    private final Provider<PermissionsFlowHelper> permissionsFlowHelper;
    private final Provider<Navigator> navigator;
    private final Provider<TaskCompleter> workflowSession;

    public DisplayFaceCaptureFlowProcessorFactory(Provider<Context> provider, Provider<FaceLivenessFlowHelper> provider2, Provider<PermissionsFlowHelper> provider3, Provider<Navigator> provider4, Provider<TaskCompleter> provider5) {
        this.context = provider;
        this.faceLivenessFlowHelper = provider2;
        this.permissionsFlowHelper = provider3;
        this.navigator = provider4;
        this.workflowSession = provider5;
    }

    public static DisplayFaceCaptureFlowProcessorFactory create(Provider<Context> provider, Provider<FaceLivenessFlowHelper> provider2, Provider<PermissionsFlowHelper> provider3, Provider<Navigator> provider4, Provider<TaskCompleter> provider5) {
        return new DisplayFaceCaptureFlowProcessorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DisplayFaceCaptureFlowProcessor newInstance(Context context2, FaceLivenessFlowHelper faceLivenessFlowHelper2, PermissionsFlowHelper permissionsFlowHelper2, Navigator navigator2, TaskCompleter taskCompleter) {
        return new DisplayFaceCaptureFlowProcessor(context2, faceLivenessFlowHelper2, permissionsFlowHelper2, navigator2, taskCompleter);
    }

    @Override
    public DisplayFaceCaptureFlowProcessor get() {
        // Arguments follow the field order exactly. All five types differ, so a reordering in the
        // processor constructor shows up as a compile error here, not as a silent swap.
        return newInstance(this.context.get(), this.faceLivenessFlowHelper.get(), this.permissionsFlowHelper.get(), this.navigator.get(), this.workflowSession.get());
    }
}
