/*
 * Flow collector for the PIN input fragment that hides the navigator's progress indicator each
 * time a VerificationBase value arrives. The emitted value itself is ignored.
 */
package io.nordario.app.verification.nfc.icchipreading;

import io.nordario.app.verification.Navigator;
import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReadingNfcInputPinFlowCollector implements FlowCollector<VerificationBase> {
    public final ReadingNfcInputPinFragment fragment;

    public ReadingNfcInputPinFlowCollector(ReadingNfcInputPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(VerificationBase verificationBase, Continuation<? super Unit> continuation) {
        this.fragment.getNavigator().hideProgress();
        // Returning Unit instead of the suspension marker tells the coroutine machinery that emit
        // finished without suspending.
        return Unit.INSTANCE;
    }
}
