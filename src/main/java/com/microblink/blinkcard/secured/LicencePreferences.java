/*
 * Keeps licence state in one named preference store: the last server response, the unlocked flag
 * and the lease, each under its own key. saveLicence writes the flag and lease together, while the
 * getters read each value back separately.
 */
package com.microblink.blinkcard.secured;

import android.content.Context;

import androidx.annotation.NonNull;

import com.microblink.blinkcard.licence.Licence;
import com.microblink.blinkcard.util.PreferenceStore;

class LicencePreferences extends PreferenceStore {
    LicencePreferences(@NonNull Context context) {
        // Every key below starts with this store name.
        super(context, "com.microblink.blinkcard.baltazar.preferences");
    }

    public void setLastServerResponse(String serverResponse) {
        putString("com.microblink.blinkcard.baltazar.preferences.lastServerResponse", serverResponse);
    }

    public void saveLicence(Licence licence) {
        // The unlocked flag is boxed to match the Boolean that getLicenceUnlocked returns.
        putBoolean("com.microblink.blinkcard.baltazar.preferences.licenceUnlocked", Boolean.valueOf(licence.unlocked));
        putLong("com.microblink.blinkcard.baltazar.preferences.lease", licence.lease);
    }

    public Boolean getLicenceUnlocked() {
        return getBoolean("com.microblink.blinkcard.baltazar.preferences.licenceUnlocked");
    }

    public String getLastServerResponse() {
        return getString("com.microblink.blinkcard.baltazar.preferences.lastServerResponse");
    }

    public long getLease() {
        return getLong("com.microblink.blinkcard.baltazar.preferences.lease");
    }
}
