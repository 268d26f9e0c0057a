package com.microblink.blinkcard.view.animation;

/**
 * Interface which represents scan line animator.
 */
public interface ScanLineAnimator {

    /**
     * Called when scan should be "played" on camera result view.
     */
    void onScanStart();

    /**
     * Called when scan should be "paused" on camera result view.
     */
    void onScanPause();

    /**
     * Called when scan should be "resumed" on camera result view.
     */
    void onScanResume();
}
