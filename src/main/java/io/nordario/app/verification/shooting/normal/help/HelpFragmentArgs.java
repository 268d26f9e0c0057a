/*
 * Builds ShootingNormalHelpDialogFragmentArgs from a navigation Bundle by reading the required
 * ShootingData under the key shootingData. It first checks for the key with hasKey and then reads
 * the value with Bundle.get. The read is allowed only if ShootingData is Parcelable or
 * Serializable. A missing key or a null value throws IllegalArgumentException.
 */
package io.nordario.app.verification.shooting.normal.help;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class HelpFragmentArgs {
    public static ShootingNormalHelpDialogFragmentArgs fromBundle(Bundle bundle) {
        ShootingData shootingData;
        // If hasKey rejects the bundle for shootingData, control falls to the missing-argument
        // exception at the bottom.
        if (BundleExtensionsKt.hasKey(bundle, "bundle", ShootingNormalHelpDialogFragmentArgs.class, "shootingData")) {
            if (!Parcelable.class.isAssignableFrom(ShootingData.class)) {
                if (Serializable.class.isAssignableFrom(ShootingData.class)) {
                    shootingData = (ShootingData) bundle.get("shootingData");
                } else {
                    throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // A stored value of another class would fail this cast with ClassCastException.
                shootingData = (ShootingData) bundle.get("shootingData");
            }
            // A null stored under the key counts as an error, not as an absent optional.
            if (shootingData != null) {
                return new ShootingNormalHelpDialogFragmentArgs(shootingData);
            }
            throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
    }
}
