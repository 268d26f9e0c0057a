/*
 * Builds RetryWorkflowProcessor objects, the type this factory implements Factory for, from a
 * navigator and a task completer. The constructor stores the two providers; get() resolves them on
 * each call and passes them through newInstance to the processor constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class VideoFlowProcessorFactory implements Factory<RetryWorkflowProcessor> {
    private final Provider<Navigator> navigator;
    private final Provider<TaskCompleter> workflowSession;

    public VideoFlowProcessorFactory(Provider<Navigator> provider, Provider<TaskCompleter> provider2) {
        this.navigator = provider;
        this.workflowSession = provider2;
    }

    public static VideoFlowProcessorFactory create(Provider<Navigator> provider, Provider<TaskCompleter> provider2) {
        return new VideoFlowProcessorFactory(provider, provider2);
    }

    public static RetryWorkflowProcessor newInstance(Navigator navigator2, TaskCompleter taskCompleter) {
        return new RetryWorkflowProcessor(navigator2, taskCompleter);
    }

    @Override
    public RetryWorkflowProcessor get() {
        // Takes the same dependency pair as PoaFlowProcessorFactory but yields a different
        // processor type, and each call returns a new object.
        return newInstance(this.navigator.get(), this.workflowSession.get());
    }
}
