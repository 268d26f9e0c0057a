/*
 * On each emitted VerificationBase, clears the front/back confirm view model's loading flag; the
 * value itself is ignored and emit never suspends.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FrontBackConfirmProgressCollector implements FlowCollector<VerificationBase> {
    public final ShootingNormalCameraFrontBackConfirmFragment fragment;

    public FrontBackConfirmProgressCollector(ShootingNormalCameraFrontBackConfirmFragment shootingNormalCameraFrontBackConfirmFragment) {
        this.fragment = shootingNormalCameraFrontBackConfirmFragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation continuation) {
        // postValue may be called from any thread and delivers false to observers on the main
        // thread; if several posts arrive before delivery only the latest is seen.
        this.fragment.getViewModel().getLoadingState().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
