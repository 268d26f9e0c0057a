/*
 * Creates DisplayMotionFlowProcessor instances from a navigator, a face detection availability
 * checker and a task completer. get() resolves the three providers on each call and passes them
 * through newInstance to the processor constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class DisplayMotionFlowProcessorFactory implements Factory<DisplayMotionFlowProcessor> {
    private final Provider<Navigator> navigator;
    /**
     * FaceDetectionHelperFactory builds the checker from a context, the remote configuration and a
     * module availability use case, so resolving this provider can pull in those dependencies.
     */
    private final Provider<FaceDetectionAvailabilityChecker> faceDetectionHelper;
    private final Provider<TaskCompleter> workflowSession;

    public DisplayMotionFlowProcessorFactory(Provider<Navigator> provider, Provider<FaceDetectionAvailabilityChecker> provider2, Provider<TaskCompleter> provider3) {
        this.navigator = provider;
        this.faceDetectionHelper = provider2;
        this.workflowSession = provider3;
    }

    public static DisplayMotionFlowProcessorFactory create(Provider<Navigator> provider, Provider<FaceDetectionAvailabilityChecker> provider2, Provider<TaskCompleter> provider3) {
        return new DisplayMotionFlowProcessorFactory(provider, provider2, provider3);
    }

    public static DisplayMotionFlowProcessor newInstance(Navigator navigator2, FaceDetectionAvailabilityChecker faceDetectionAvailabilityChecker, TaskCompleter taskCompleter) {
        return new DisplayMotionFlowProcessor(navigator2, faceDetectionAvailabilityChecker, taskCompleter);
    }

    @Override
    public DisplayMotionFlowProcessor get() {
        // Nothing is cached, so two calls give two processors, which share dependencies only when
        // the providers return shared objects.
        return newInstance(this.navigator.get(), this.faceDetectionHelper.get(), this.workflowSession.get());
    }
}
