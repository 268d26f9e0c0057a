package com.microblink.blinkcard.view.animation.interpolation;

import android.view.animation.Interpolator;

/**
 * An interpolator which should be used when another interpolator should be "reversed".
 */
public class AccelerateDecelerateReverseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        // Maps 0 to 0, 0.5 to 1 and 1 back to 0, easing at both ends.
        return (float) Math.cos((x * 2 + 1) * Math.PI) / 2.0f + 0.5f;
    }
}
