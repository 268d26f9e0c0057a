/*
 * Flow collector that hides the progress indicator through the ReadingResidenceCardInputIdFragment
 * navigator for every VerificationBase value emitted. The value's content is never inspected.
 */
package io.nordario.app.verification.nfc.residencecard;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReadingResidenceCardStateCollector implements FlowCollector<VerificationBase> {
    public final ReadingResidenceCardInputIdFragment fragment;

    public ReadingResidenceCardStateCollector(ReadingResidenceCardInputIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(VerificationBase value, Continuation<? super Unit> continuation) {
        fragment.getNavigator().hideProgress();
        return Unit.INSTANCE;
    }
}
