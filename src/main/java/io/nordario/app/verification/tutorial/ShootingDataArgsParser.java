/*
 * Turns a navigation Bundle into TutorialFragmentArgs. It checks that "shootingData" is present,
 * that ShootingData implements Parcelable or Serializable, and that the stored value is non-null,
 * then wraps it.
 */
package io.nordario.app.verification.tutorial;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

/**
 * It enables to extract the arguments from the bundle passed by navigation
 */
public abstract class ShootingDataArgsParser {
    public static TutorialFragmentArgs fromBundle(Bundle bundle) {
        if (BundleExtensionsKt.hasArgument(bundle, "bundle", TutorialFragmentArgs.class, "shootingData")) {
            // Both operands are class constants, so the result is fixed by the ShootingData type
            // itself and the Bundle contents do not affect it.
            if (Parcelable.class.isAssignableFrom(ShootingData.class)
                    || Serializable.class.isAssignableFrom(ShootingData.class)) {
                ShootingData shootingData =
                        (ShootingData) bundle.get("shootingData");
                // An explicit null stored under a present key is rejected instead of being passed
                // into the args object.
                if (shootingData == null) {
                    throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
                }
                return new TutorialFragmentArgs(shootingData);
            } else {
                throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
    }
}
