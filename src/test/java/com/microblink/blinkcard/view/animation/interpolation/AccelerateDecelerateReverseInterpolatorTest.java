/*
 * Tests an interpolator that rises from 0 to 1 over the first half of the input and falls back to
 * 0 over the second half. It passes the halfway value 0.5 at input 0.25, peaks at 0.5 and ends at
 * 0 for input 1.
 */
package com.microblink.blinkcard.view.animation.interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccelerateDecelerateReverseInterpolatorTest {

    @Test
    public void goesOutAndBackEasingAtBothEnds() {
        AccelerateDecelerateReverseInterpolator i = new AccelerateDecelerateReverseInterpolator();
        assertEquals(0f, i.getInterpolation(0f), 1e-6f);
        assertEquals(0.5f, i.getInterpolation(0.25f), 1e-6f);
        assertEquals(1f, i.getInterpolation(0.5f), 1e-6f);
        assertEquals(0f, i.getInterpolation(1f), 1e-6f);
    }
}
