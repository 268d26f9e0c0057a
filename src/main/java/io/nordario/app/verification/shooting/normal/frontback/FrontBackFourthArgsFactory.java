/*
 * Extracts the ShootingData kept under "shootingData" in a Bundle and returns it wrapped in
 * ShootingNormalCameraFrontBackConfirmFragmentArgs. Each failure throws before anything is built:
 * an absent key or null value gives IllegalArgumentException, and a ShootingData class that is
 * neither Parcelable nor Serializable gives UnsupportedOperationException.
 */
package io.nordario.app.verification.shooting.normal.frontback;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class FrontBackFourthArgsFactory {
    public static ShootingNormalCameraFrontBackConfirmFragmentArgs fromBundle(Bundle bundle) {
        // Runs first so an absent key is reported as missing rather than as a null value.
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ShootingNormalCameraFrontBackConfirmFragmentArgs.class, "shootingData")) {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
        // Decided by the class alone, so every call takes the same branch.
        if (!Parcelable.class.isAssignableFrom(ShootingData.class)) {
            if (Serializable.class.isAssignableFrom(ShootingData.class)) {
                ShootingData shootingData = (ShootingData) bundle.get("shootingData");
                if (shootingData != null) {
                    return new ShootingNormalCameraFrontBackConfirmFragmentArgs(shootingData);
                }
                throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A value of another type fails this cast with ClassCastException.
        ShootingData shootingData2 = (ShootingData) bundle.get("shootingData");
        if (shootingData2 != null) {
            return new ShootingNormalCameraFrontBackConfirmFragmentArgs(shootingData2);
        }
        throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
    }
}
