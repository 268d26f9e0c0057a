/*
 * Dagger-style factories that build the NFC helpers from providers. Each get() asks its providers
 * again, so each call gives a new instance.
 */
package com.ixsafen.workflow.internal.ui.processor.nfc

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Builds the NfcDocumentCreator that makes the document of a capture (with its chip data when read). */
internal class NfcFlowProcessor_Factory(private val nfcDataRepository: Provider<NfcDataRepository>) : Factory<NfcDocumentCreator> {
    override fun get() = NfcDocumentCreator(nfcDataRepository.get())

    companion object {
        // @JvmStatic lets Java code call create on the class without going through Companion.
        @JvmStatic
        fun create(nfcDataRepository: Provider<NfcDataRepository>) = NfcFlowProcessor_Factory(nfcDataRepository)
    }
}

/**
 * Builds the NfcFlowHelper with its navigator and document creator.
 */
internal class NfcFlowHelper_Factory(
    private val navigator: Provider<Navigator>,
    private val nfcDocumentCreator: Provider<NfcDocumentCreator>,
) : Factory<NfcFlowHelper> {
    /**
     * Both dependencies are taken from their providers at the time of the call.
     */
    override fun get() = NfcFlowHelper(navigator.get(), nfcDocumentCreator.get())

    companion object {
        @JvmStatic
        fun create(navigator: Provider<Navigator>, nfcDocumentCreator: Provider<NfcDocumentCreator>) =
            NfcFlowHelper_Factory(navigator, nfcDocumentCreator)
    }
}
