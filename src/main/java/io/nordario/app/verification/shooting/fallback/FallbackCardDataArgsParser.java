/*
 * Turns a Bundle into ShootingFallBackCameraFragmentArgs, whose only value is the ShootingData
 * stored under "cardData". An absent key and a present key holding null both end in
 * IllegalArgumentException, each with its own message.
 */
package io.nordario.app.verification.shooting.fallback;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class FallbackCardDataArgsParser {
    public static ShootingFallBackCameraFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ShootingFallBackCameraFragmentArgs.class, "cardData")) {
            throw new IllegalArgumentException("Required argument \"cardData\" is missing and does not have an android:defaultValue");
        }
        // This test looks at the ShootingData class rather than the bundle's value, so the branch
        // is the same on every call; both supported paths perform the same read and null check.
        if (!Parcelable.class.isAssignableFrom(ShootingData.class)) {
            if (Serializable.class.isAssignableFrom(ShootingData.class)) {
                ShootingData shootingData = (ShootingData) bundle.get("cardData");
                if (shootingData != null) {
                    return new ShootingFallBackCameraFragmentArgs(shootingData);
                }
                throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
            }
            // Reached only if ShootingData implements neither interface.
            throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ShootingData shootingData2 = (ShootingData) bundle.get("cardData");
        if (shootingData2 != null) {
            return new ShootingFallBackCameraFragmentArgs(shootingData2);
        }
        throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
    }
}
