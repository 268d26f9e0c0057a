/*
 * Collects VerificationBase values for the fallback confirm fragment and, on each one, asks the
 * fragment's view model to hide progress; the emitted value itself is ignored.
 */
package io.nordario.app.verification.shooting.fallback;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class FallbackProgressCollector implements FlowCollector<VerificationBase> {
    public final ShootingFallBackCameraConfirmFragment fragment;

    public FallbackProgressCollector(ShootingFallBackCameraConfirmFragment shootingFallBackCameraConfirmFragment) {
        this.fragment = shootingFallBackCameraConfirmFragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation continuation) {
        ShootingFallbackViewModel viewModel = this.fragment.getViewModel();
        Object hideProgress = viewModel.hideProgress(continuation);
        // If hideProgress suspends, the COROUTINE_SUSPENDED marker is passed back so this emit is
        // resumed later; otherwise emit completes with Unit.
        return hideProgress == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? hideProgress : Unit.INSTANCE;
    }
}
