/*
 * Collects VerificationBase emissions for the signer PIN fragment and, on each one, hides the
 * navigator's progress indicator without using the value. emit returns Unit directly, so it never
 * suspends.
 */
package io.nordario.app.verification.nfc.individualcard;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IndividualCardPinFlowCollector implements FlowCollector<VerificationBase> {

    public final ReadingIndividualCardInputSignerPinFragment fragment;

    public IndividualCardPinFlowCollector(ReadingIndividualCardInputSignerPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation<? super Unit> continuation) {
        this.fragment.getNavigator().hideProgress();
        return Unit.INSTANCE;
    }

}
