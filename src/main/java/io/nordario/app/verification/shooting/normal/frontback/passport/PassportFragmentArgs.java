/*
 * Turns a navigation Bundle into PassportFragmentArgs2 by reading the required, non-null
 * ShootingData stored under the key shootingData. A missing key or a null value throws
 * IllegalArgumentException. A ShootingData type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class PassportFragmentArgs {
    public static PassportFragmentArgs2 fromBundle(Bundle bundle) {
        ShootingData shootingData;
        // Continues only if hasKey accepts the bundle for shootingData; otherwise the
        // missing-argument error at the end is thrown.
        if (BundleExtensionsKt.hasKey(bundle, "bundle", PassportFragmentArgs2.class, "shootingData")) {
            // Both supported branches read with Bundle.get and cast. The type check only rejects
            // classes that are neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(ShootingData.class)) {
                if (Serializable.class.isAssignableFrom(ShootingData.class)) {
                    shootingData = (ShootingData) bundle.get("shootingData");
                } else {
                    throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                shootingData = (ShootingData) bundle.get("shootingData");
            }
            // A key that is present but mapped to null still fails, because the argument is
            // declared non-null.
            if (shootingData != null) {
                return new PassportFragmentArgs2(shootingData);
            }
            throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
    }
}
