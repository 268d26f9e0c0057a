/*
 * Responds to the camera's preview-size report for ShootingNormalCameraRandomnessFragment. It
 * orders the width and height to match the screen mode and passes them, with the back-lens facing,
 * to debugOverlay. It then schedules a redraw. Unlike the passport flow, it does not recompute any
 * frame point.
 */
package io.nordario.app.verification.shooting.normal.randomness;

import io.nordario.app.camera.CameraLifecycle;
import io.nordario.app.domain.model.document.CameraLensFacing;
import io.nordario.app.library.common.timber.Timber;

public final class RandomnessCameraSetupListener implements CameraLifecycle.OnCameraSetupCompleteListener {
    public final ShootingNormalCameraRandomnessFragment fragment;

    public RandomnessCameraSetupListener(ShootingNormalCameraRandomnessFragment shootingNormalCameraRandomnessFragment) {
        this.fragment = shootingNormalCameraRandomnessFragment;
    }

    @Override
    public final void onUpdateAspectRatio(int i, int i2) {
        int min = Math.min(i, i2);
        int max = Math.max(i, i2);
        CameraLensFacing cameraLensFacing = CameraLensFacing.LENS_FACING_BACK;
        Timber.INSTANCE.d("cameraFacing: " + cameraLensFacing + ", min: " + min + ", max: " + max);
        // Portrait receives the shorter side first and landscape the longer. For example, 720 and
        // 1280 give (720, 1280) in portrait and (1280, 720) in landscape.
        if (this.fragment.isPortraitMode()) {
            this.fragment.getBinding().debugOverlay.setCameraInfo(min, max, cameraLensFacing);
        } else {
            this.fragment.getBinding().debugOverlay.setCameraInfo(max, min, cameraLensFacing);
        }
        // postInvalidate schedules the redraw on the UI thread, whichever thread delivers this
        // callback.
        this.fragment.getBinding().debugOverlay.postInvalidate();
    }
}
