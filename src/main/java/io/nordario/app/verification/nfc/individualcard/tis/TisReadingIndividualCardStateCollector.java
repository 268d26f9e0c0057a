/*
 * Collects a flow of VerificationBase values for TisReadingIndividualCardInputSignerPinFragment.
 * On each emission it hides the progress indicator through the fragment's navigator and ignores
 * the emitted value.
 */
package io.nordario.app.verification.nfc.individualcard.tis;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TisReadingIndividualCardStateCollector implements FlowCollector<VerificationBase> {
    public final TisReadingIndividualCardInputSignerPinFragment fragment;

	public TisReadingIndividualCardStateCollector(
		TisReadingIndividualCardInputSignerPinFragment tisReadingIndividualCardInputSignerPinFragment) {
		this.fragment = tisReadingIndividualCardInputSignerPinFragment;
	}

	@Override
	public final Object emit(VerificationBase verificationBase, Continuation<? super Unit> continuation) {
		this.fragment.getNavigator().hideProgress();
		return Unit.INSTANCE;
	}
}
