/*
 * Collects VerificationBase emissions for ShootingNormalCameraRandomnessFragment. On each one, it
 * sets the view model's uploading flag back to false.
 */
package io.nordario.app.verification.shooting.normal.randomness;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RandomnessUploadCollector implements FlowCollector<VerificationBase> {
    public final ShootingNormalCameraRandomnessFragment fragment;

    public RandomnessUploadCollector(ShootingNormalCameraRandomnessFragment shootingNormalCameraRandomnessFragment) {
        this.fragment = shootingNormalCameraRandomnessFragment;
    }

    @Override
    public final Object emit(VerificationBase verificationBase, Continuation<? super Unit> continuation) {
        // postValue hands the update to the main thread, so observers see false later rather than
        // inside emit.
        this.fragment.getViewModel().getUploading().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
