/*
 * Builds WorkflowViewModel instances from ten providers. The constructor only stores the
 * providers, get() pulls one value from each, and newInstance passes those values to the view
 * model constructor. create is a static shortcut for the constructor, and newInstance serves
 * callers that already hold resolved dependencies and want to skip the providers. The only state
 * kept is the provider references, and newInstance always uses new, so every get() call yields a
 * separate view model.
 */
package com.ixsafen.workflow.internal.ui;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.BackstackEventsProcessor;
import com.ixsafen.workflow.internal.ui.processor.DisplayFaceCaptureFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.DisplayMotionFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor;
import com.ixsafen.workflow.internal.ui.processor.PoaFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.RetryWorkflowProcessor;
import com.ixsafen.workflow.internal.workflow.WorkflowPoller;

import serialization.JsonSerializer;

public final class WorkflowViewModelFactory implements Factory<WorkflowViewModel> {
    /**
     * Providers are held instead of values so resolution waits until get(); building the factory
     * does not touch any dependency.
     */
    private final Provider<WorkflowPoller> workflowPoller;
    private final Provider<SchedulersProvider> schedulersProvider;
    private final Provider<Navigator> navigator;
    private final Provider<BackstackEventsProcessor> backstackEventsProcessor;
    private final Provider<DisplayFaceCaptureFlowProcessor> displayFaceCaptureFlowProcessor;
    private final Provider<DisplayMotionFlowProcessor> displayMotionFlowProcessor;
    private final Provider<DocumentUploadProcessor> documentUploadProcessor;
    private final Provider<RetryWorkflowProcessor> retryWorkflowProcessor;
    private final Provider<PoaFlowProcessor> poaFlowProcessor;
    private final Provider<JsonSerializer> jsonSerializer;

    /**
     * Parameters are positional: provider through provider10 fill the fields in declaration order,
     * and create and newInstance use that same order. The order must follow the WorkflowViewModel
     * constructor, including the JsonSerializer passed last.
     */
    public WorkflowViewModelFactory(Provider<WorkflowPoller> provider, Provider<SchedulersProvider> provider2, Provider<Navigator> provider3, Provider<BackstackEventsProcessor> provider4, Provider<DisplayFaceCaptureFlowProcessor> provider5, Provider<DisplayMotionFlowProcessor> provider6, Provider<DocumentUploadProcessor> provider7, Provider<RetryWorkflowProcessor> provider8, Provider<PoaFlowProcessor> provider9, Provider<JsonSerializer> provider10) {
        this.workflowPoller = provider;
        this.schedulersProvider = provider2;
        this.navigator = provider3;
        this.backstackEventsProcessor = provider4;
        this.displayFaceCaptureFlowProcessor = provider5;
        this.displayMotionFlowProcessor = provider6;
        this.documentUploadProcessor = provider7;
        this.retryWorkflowProcessor = provider8;
        this.poaFlowProcessor = provider9;
        this.jsonSerializer = provider10;
    }

    /**
     * Does the same as the constructor and caches nothing, so two calls give two independent
     * factories that share the same provider objects.
     */
    public static WorkflowViewModelFactory create(Provider<WorkflowPoller> provider, Provider<SchedulersProvider> provider2, Provider<Navigator> provider3, Provider<BackstackEventsProcessor> provider4, Provider<DisplayFaceCaptureFlowProcessor> provider5, Provider<DisplayMotionFlowProcessor> provider6, Provider<DocumentUploadProcessor> provider7, Provider<RetryWorkflowProcessor> provider8, Provider<PoaFlowProcessor> provider9, Provider<JsonSerializer> provider10) {
        return new WorkflowViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Runs the WorkflowViewModel constructor on every call, so results share nothing except the
     * arguments passed in. All ten parameter types differ, so if the constructor's order changes,
     * this call fails to compile instead of silently swapping arguments.
     */
    public static WorkflowViewModel newInstance(WorkflowPoller workflowPoller, SchedulersProvider schedulersProvider, Navigator navigator, BackstackEventsProcessor backstackEventsProcessor, DisplayFaceCaptureFlowProcessor displayFaceCaptureFlowProcessor, DisplayMotionFlowProcessor displayMotionFlowProcessor, DocumentUploadProcessor documentUploadProcessor, RetryWorkflowProcessor retryWorkflowProcessor, PoaFlowProcessor poaFlowProcessor, JsonSerializer jsonSerializer) {
        return new WorkflowViewModel(workflowPoller, schedulersProvider, navigator, backstackEventsProcessor, displayFaceCaptureFlowProcessor, displayMotionFlowProcessor, documentUploadProcessor, retryWorkflowProcessor, poaFlowProcessor, jsonSerializer);
    }

    @Override
    public WorkflowViewModel get() {
        // Calls each provider's get() once, in field order, before the constructor runs. If any
        // provider throws, no view model is built and the exception propagates. Whether the
        // processors inside are new or shared depends on the providers' own scoping, not on this
        // factory.
        return newInstance(this.workflowPoller.get(), this.schedulersProvider.get(), this.navigator.get(), this.backstackEventsProcessor.get(), this.displayFaceCaptureFlowProcessor.get(), this.displayMotionFlowProcessor.get(), this.documentUploadProcessor.get(), this.retryWorkflowProcessor.get(), this.poaFlowProcessor.get(), this.jsonSerializer.get());
    }
}
