/*
 * Collects values from a Kotlin Flow for a TutorialIcChipReadingFragment. Each emitted value is
 * cast to VerificationBase, and the fragment's Navigator is then asked to hide its progress
 * indicator.
 */
package io.nordario.app.verification.tutorial.iccihpreading;

import io.nordario.app.verification.Navigator;
import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class IcChipReadingFlowCollector implements FlowCollector {

    public final TutorialIcChipReadingFragment fragment;

    public IcChipReadingFlowCollector(TutorialIcChipReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A ClassCastException is thrown here if the flow emits anything other than a
        // VerificationBase.
        VerificationBase verificationBase = (VerificationBase) value;

        Navigator navigator = fragment.getNavigator();
        navigator.hideProgress();

        // Returning Unit.INSTANCE directly means emit completes without suspending.
        return Unit.INSTANCE;
    }
}
