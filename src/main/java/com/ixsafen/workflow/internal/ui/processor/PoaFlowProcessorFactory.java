/*
 * Produces PoaFlowProcessor instances from a navigator and a task completer. The constructor and
 * create keep the two providers, and get() resolves them on every call before newInstance invokes
 * the processor constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class PoaFlowProcessorFactory implements Factory<PoaFlowProcessor> {
    private final Provider<Navigator> navigator;
    private final Provider<TaskCompleter> workflowSession;

    public PoaFlowProcessorFactory(Provider<Navigator> provider, Provider<TaskCompleter> provider2) {
        this.navigator = provider;
        this.workflowSession = provider2;
    }

    public static PoaFlowProcessorFactory create(Provider<Navigator> provider, Provider<TaskCompleter> provider2) {
        return new PoaFlowProcessorFactory(provider, provider2);
    }

    public static PoaFlowProcessor newInstance(Navigator navigator2, TaskCompleter taskCompleter) {
        return new PoaFlowProcessor(navigator2, taskCompleter);
    }

    @Override
    public PoaFlowProcessor get() {
        // Passes the navigator first and the task completer second, matching newInstance, and
        // caches nothing between calls.
        return newInstance(this.navigator.get(), this.workflowSession.get());
    }
}
