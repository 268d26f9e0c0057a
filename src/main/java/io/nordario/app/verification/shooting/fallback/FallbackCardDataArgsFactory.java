/*
 * Builds ShootingFallBackCameraConfirmFragmentArgs from a Bundle by reading its required
 * "cardData" entry as ShootingData. A missing key or a null value throws IllegalArgumentException;
 * if ShootingData were neither Parcelable nor Serializable, UnsupportedOperationException would be
 * thrown instead.
 */
package io.nordario.app.verification.shooting.fallback;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class FallbackCardDataArgsFactory {
    public static ShootingFallBackCameraConfirmFragmentArgs fromBundle(Bundle bundle) {
        // Presence is checked apart from the value, so a key stored with null is told apart from
        // an absent key and reported with its own message below.
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ShootingFallBackCameraConfirmFragmentArgs.class, "cardData")) {
            throw new IllegalArgumentException("Required argument \"cardData\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(ShootingData.class)) {
            if (Serializable.class.isAssignableFrom(ShootingData.class)) {
                // A stored value of another type fails this cast with ClassCastException.
                ShootingData shootingData = (ShootingData) bundle.get("cardData");
                if (shootingData != null) {
                    return new ShootingFallBackCameraConfirmFragmentArgs(shootingData);
                }
                throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ShootingData shootingData2 = (ShootingData) bundle.get("cardData");
        if (shootingData2 != null) {
            return new ShootingFallBackCameraConfirmFragmentArgs(shootingData2);
        }
        throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
    }
}
