/*
 * Tests licence preferences kept in storage. Before anything is saved, the unlocked flag reads
 * null and the lease reads 0. After saving a licence and a server response, a new instance over
 * the same application reads back all three values, so they outlive the instance that wrote them.
 */
package com.microblink.blinkcard.secured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.microblink.blinkcard.licence.Licence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicencePreferencesTest {

    @Test
    public void nothingIsUnlockedUntilALicenceIsSavedAndSavingKeepsTheServerResponse() {
        LicencePreferences prefs = new LicencePreferences(RuntimeEnvironment.getApplication());
        assertNull(prefs.getLicenceUnlocked());
        assertEquals(0L, prefs.getLease());

        prefs.setLastServerResponse("answer");
        // The licence holds the unlocked flag (false) and the lease that the new instance reads
        // back below.
        prefs.saveLicence(new Licence(false, 1700000000000L));

        LicencePreferences reread = new LicencePreferences(RuntimeEnvironment.getApplication());
        assertEquals(Boolean.FALSE, reread.getLicenceUnlocked());
        assertEquals(1700000000000L, reread.getLease());
        assertEquals("answer", reread.getLastServerResponse());
    }
}
