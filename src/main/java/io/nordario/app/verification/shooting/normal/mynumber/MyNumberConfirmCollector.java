/*
 * Collects VerificationBase values from a Flow for ShootingNormalCameraMyNumberConfirmFragment.
 * Each emission hides the navigator's progress indicator.
 */
package io.nordario.app.verification.shooting.normal.mynumber;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MyNumberConfirmCollector implements FlowCollector<VerificationBase> {
    public final ShootingNormalCameraMyNumberConfirmFragment fragment;

    public MyNumberConfirmCollector(ShootingNormalCameraMyNumberConfirmFragment shootingNormalCameraMyNumberConfirmFragment) {
        this.fragment = shootingNormalCameraMyNumberConfirmFragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation<? super Unit> continuation) {
        // The emitted value is never examined, so any emission ends the progress display.
        this.fragment.getNavigator().hideProgress();
        // Returning Unit directly completes the emission without suspending.
        return Unit.INSTANCE;
    }
}
