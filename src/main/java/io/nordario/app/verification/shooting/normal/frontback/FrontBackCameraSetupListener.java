/*
 * Reacts to the camera reporting a preview size by giving the fragment's graphic overlay that
 * size, oriented to the screen, plus the lens facing from the view model, then redrawing it and
 * recomputing the detected frame point.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import io.nordario.app.camera.CameraLifecycle;
import io.nordario.app.domain.model.document.CameraLensFacing;
import io.nordario.app.library.common.timber.Timber;

public final class FrontBackCameraSetupListener implements CameraLifecycle.OnCameraSetupCompleteListener {
    public final ShootingNormalCameraFrontBackFragment fragment;

    public FrontBackCameraSetupListener(ShootingNormalCameraFrontBackFragment shootingNormalCameraFrontBackFragment) {
        this.fragment = shootingNormalCameraFrontBackFragment;
    }

    @Override
    public final void onUpdateAspectRatio(int width, int height) {
        // Reducing to min and max discards the reported orientation: 1920x1080 and 1080x1920 both
        // give min 1080 and max 1920.
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        CameraLensFacing lensFacing = this.fragment.getViewModel().getIdDocumentShootingNormalData().getCameraLensFacing();
        Timber.INSTANCE.d("cameraFacing: " + lensFacing + ", min: " + min + ", max: " + max);
        // Portrait passes the short side first (1080, 1920); landscape swaps them (1920, 1080).
        if (this.fragment.isPortraitMode()) {
            this.fragment.getBinding().graphicOverlay.setCameraInfo(min, max, lensFacing);
        } else {
            this.fragment.getBinding().graphicOverlay.setCameraInfo(max, min, lensFacing);
        }
        // postInvalidate queues a redraw and may be called from any thread.
        this.fragment.getBinding().graphicOverlay.postInvalidate();
        this.fragment.setDetectedFramePoint();
    }
}
