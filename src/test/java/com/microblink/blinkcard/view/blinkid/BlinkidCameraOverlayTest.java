/*
 * Robolectric tests for the camera overlay, built with a viewfinder aspect ratio attribute of 1.5.
 * They check that the viewfinder rectangle, the flip-card view's size and the scan-line sweep
 * animation are all derived from the laid-out view size. They also check that an error hides the
 * scan line until it is cleared. Geometry exists only after a measure and layout pass, so each
 * check of it follows layOut.
 */
package com.microblink.blinkcard.view.blinkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.microblink.blinkcard.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlinkidCameraOverlayTest {

    private BlinkidCameraOverlay overlay;

    /**
     * Each test gets a fresh overlay in a fresh activity, so error and orientation state do not
     * carry between tests.
     */
    @Before
    public void create() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        overlay = new BlinkidCameraOverlay(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mb_viewfinderAspectRatio, "1.5").build());
    }

    /**
     * Measures with EXACTLY specs so the overlay takes exactly w by h, then lays it out at the
     * origin.
     */
    private void layOut(int w, int h) {
        overlay.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, w, h);
    }

    @Test
    public void viewfinderFlipCardAndScanLineFollowTheViewSize() {
        overlay.startLineAnimation();
        // Before any layout there is no animation; the sweep only appears once layOut has sized
        // the viewfinder.
        assertNull(overlay.scanLineImg.getAnimation());

        layOut(1000, 1000);
        // In a 1000 by 1000 view, a left inset of 50 on each side leaves a width of 900, and 900 /
        // 1.5 gives the height of 600.
        assertEquals(50, overlay.viewfinderRect.left);
        assertEquals(900, overlay.viewfinderRect.width());
        assertEquals(600, overlay.viewfinderRect.height());
        // 810 and 540 are nine tenths of the viewfinder's 900 and 600.
        assertEquals(810, overlay.getFlipCardView().getLayoutParams().width);
        assertEquals(540, overlay.getFlipCardView().getLayoutParams().height);
        Animation sweep = overlay.scanLineImg.getAnimation();
        // 600 * 4.167f is 2500.2, which truncates to 2500, so the expected duration is 3750 ms.
        assertEquals(1250 + (long) (600 * 4.167f), sweep.getDuration());
        assertEquals(Animation.INFINITE, sweep.getRepeatCount());

        // Switching to a vertical card changes the geometry without another layOut: the height
        // becomes 700 and the scan line is narrowed to 0.6 of its width.
        overlay.setIsForVerticalCard(true);
        assertEquals(700, overlay.viewfinderRect.height());
        assertEquals(0.6f, overlay.scanLineImg.getScaleX(), 0f);
    }

    @Test
    public void anErrorHidesTheScanLineUntilCleared() {
        layOut(1000, 1000);
        // The scan line is made INVISIBLE rather than GONE.
        overlay.onError();
        assertTrue(overlay.hasError);
        assertEquals(View.INVISIBLE, overlay.scanLineImg.getVisibility());
        overlay.clearError();
        assertFalse(overlay.hasError);
        assertEquals(View.VISIBLE, overlay.scanLineImg.getVisibility());
    }
}
