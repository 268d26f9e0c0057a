/*
 * Collects VerificationBase values for the photo confirm fragment and hides the navigator's
 * progress indicator on each one; the value itself is ignored.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FrontBackPhotoConfirmListener implements FlowCollector<VerificationBase> {
    public final ShootingNormalCameraPhotoConfirmFragment fragment;

    public FrontBackPhotoConfirmListener(ShootingNormalCameraPhotoConfirmFragment shootingNormalCameraPhotoConfirmFragment) {
        this.fragment = shootingNormalCameraPhotoConfirmFragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation continuation) {
        // hideProgress is a plain call, so emit never suspends and always returns Unit.
        this.fragment.getNavigator().hideProgress();
        return Unit.INSTANCE;
    }
}
