/*
 * Handles the camera's report of its preview size. It orders the two sides to match the fragment's
 * screen mode and hands them, with the back-lens facing, to the overlay view. It then schedules a
 * redraw and asks the fragment to recompute the detected frame point.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

import io.nordario.app.camera.CameraLifecycle;
import io.nordario.app.domain.model.document.CameraLensFacing;
import io.nordario.app.library.common.timber.Timber;

public final class PassportCameraSetupListener implements CameraLifecycle.OnCameraSetupCompleteListener {
    public final ShootingNormalCameraPassportFragment fragment;

    public PassportCameraSetupListener(ShootingNormalCameraPassportFragment shootingNormalCameraPassportFragment) {
        this.fragment = shootingNormalCameraPassportFragment;
    }

    @Override
    public final void onUpdateAspectRatio(int i, int i2) {
        int min = Math.min(i, i2);
        int max = Math.max(i, i2);
        // The facing is fixed to the back lens, not read from the camera.
        CameraLensFacing cameraLensFacing = CameraLensFacing.LENS_FACING_BACK;
        Timber.INSTANCE.d("cameraFacing: " + cameraLensFacing + ", min: " + min + ", max: " + max);
        // Portrait gets the shorter side first and landscape the longer. For example, 1920 and
        // 1080 give (1080, 1920) in portrait and (1920, 1080) in landscape, in either reported
        // order.
        if (this.fragment.isPortraitMode()) {
            this.fragment.getBinding().overlayView.setCameraInfo(min, max, cameraLensFacing);
        } else {
            this.fragment.getBinding().overlayView.setCameraInfo(max, min, cameraLensFacing);
        }
        // postInvalidate queues the redraw for the UI thread, so it works even if this callback
        // runs elsewhere.
        this.fragment.getBinding().overlayView.postInvalidate();
        // Called after setCameraInfo, so the overlay already holds the new size when the point is
        // recomputed.
        this.fragment.updateDetectedFramePoint();
    }
}
