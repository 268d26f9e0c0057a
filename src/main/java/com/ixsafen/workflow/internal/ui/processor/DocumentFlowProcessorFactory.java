/*
 * Produces DocumentUploadProcessor objects from a navigator, a permissions flow helper, a capture
 * document helper and a supported documents store. The constructor stores the providers and
 * resolves nothing; get() resolves them, and newInstance calls the processor constructor with the
 * four values in field order.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentFlowProcessorFactory implements Factory<DocumentUploadProcessor> {
    private final Provider<Navigator> navigator;
    private final Provider<PermissionsFlowHelper> permissionsFlowHelper;
    /**
     * Resolved lazily like the other fields, so building this factory does not construct a
     * CaptureDocumentHelper or the four dependencies its own factory needs.
     */
    private final Provider<CaptureDocumentHelper> captureDocumentHelper;
    private final Provider<WorkflowSupportedDocumentsStore> workflowSupportedDocumentsStore;

    public DocumentFlowProcessorFactory(Provider<Navigator> provider, Provider<PermissionsFlowHelper> provider2, Provider<CaptureDocumentHelper> provider3, Provider<WorkflowSupportedDocumentsStore> provider4) {
        this.navigator = provider;
        this.permissionsFlowHelper = provider2;
        this.captureDocumentHelper = provider3;
        this.workflowSupportedDocumentsStore = provider4;
    }

    public static DocumentFlowProcessorFactory create(Provider<Navigator> provider, Provider<PermissionsFlowHelper> provider2, Provider<CaptureDocumentHelper> provider3, Provider<WorkflowSupportedDocumentsStore> provider4) {
        return new DocumentFlowProcessorFactory(provider, provider2, provider3, provider4);
    }

    public static DocumentUploadProcessor newInstance(Navigator navigator2, PermissionsFlowHelper permissionsFlowHelper2, CaptureDocumentHelper captureDocumentHelper2, WorkflowSupportedDocumentsStore workflowSupportedDocumentsStore2) {
        return new DocumentUploadProcessor(navigator2, permissionsFlowHelper2, captureDocumentHelper2, workflowSupportedDocumentsStore2);
    }

    @Override
    public DocumentUploadProcessor get() {
        // Resolves all four providers in order before constructing anything; if any provider
        // fails, no processor is built and the exception reaches the caller.
        return newInstance(this.navigator.get(), this.permissionsFlowHelper.get(), this.captureDocumentHelper.get(), this.workflowSupportedDocumentsStore.get());
    }
}
