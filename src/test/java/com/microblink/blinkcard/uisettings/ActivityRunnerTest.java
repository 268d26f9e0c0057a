/*
 * Tests that the runner starts, for a result, the activity class named by UI settings. The request
 * code goes along, and so do the extras the settings write into the intent.
 */
package com.microblink.blinkcard.uisettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityRunnerTest {
    /**
     * Public and static so it can be named as the target activity class.
     */
    public static class ScanActivity extends Activity {
    }

    /**
     * Passes the target activity to the base class and writes one extra, so the test can check
     * that saveToIntent ran on the started intent.
     */
    private static class ScanSettings extends UISettings {
        ScanSettings() {
            super(ScanActivity.class);
        }

        @Override
        public void saveToIntent(Intent intent) {
            intent.putExtra("beep", true);
        }
    }

    @Test
    public void startsTheTargetActivityWithItsSettingsForResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRunner.startActivityForResult(host, 7, new ScanSettings());

        // Robolectric records the intent and request code rather than launching anything; this
        // takes the next recorded one.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(true, started.intent.getBooleanExtra("beep", false));
    }
}
