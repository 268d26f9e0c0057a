/*
 * Supplies CaptureDocumentHelper instances built from a document configuration manager, an NFC
 * flow helper, a navigator and a task completer. The constructor only stores the four providers.
 * get() resolves them in that order and passes the values to newInstance, which always calls the
 * helper's constructor, so each get() returns a new helper.
 */
package com.ixsafen.workflow.internal.ui.processor;

import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowHelper;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;

public final class CaptureDocumentHelperFactory implements Factory<CaptureDocumentHelper> {
    private final Provider<DocumentConfigurationManager> documentConfigurationManager;
    private final Provider<NfcFlowHelper> nfcFlowHelper;
    private final Provider<Navigator> navigator;
    /**
     * Holds the TaskCompleter provider, whose value becomes the fourth constructor argument of
     * CaptureDocumentHelper.
     */
    private final Provider<TaskCompleter> workflowSession;

    public CaptureDocumentHelperFactory(Provider<DocumentConfigurationManager> provider, Provider<NfcFlowHelper> provider2, Provider<Navigator> provider3, Provider<TaskCompleter> provider4) {
        this.documentConfigurationManager = provider;
        this.nfcFlowHelper = provider2;
        this.navigator = provider3;
        this.workflowSession = provider4;
    }

    public static CaptureDocumentHelperFactory create(Provider<DocumentConfigurationManager> provider, Provider<NfcFlowHelper> provider2, Provider<Navigator> provider3, Provider<TaskCompleter> provider4) {
        return new CaptureDocumentHelperFactory(provider, provider2, provider3, provider4);
    }

    public static CaptureDocumentHelper newInstance(DocumentConfigurationManager documentConfigurationManager2, NfcFlowHelper nfcFlowHelper2, Navigator navigator2, TaskCompleter taskCompleter) {
        return new CaptureDocumentHelper(documentConfigurationManager2, nfcFlowHelper2, navigator2, taskCompleter);
    }

    @Override
    public CaptureDocumentHelper get() {
        // If a provider throws, construction stops and the providers after it in the list are not
        // queried.
        return newInstance(this.documentConfigurationManager.get(), this.nfcFlowHelper.get(), this.navigator.get(), this.workflowSession.get());
    }
}
