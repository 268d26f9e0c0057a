/*
 * Extracts TutorialIcChipReadingFragmentArgs from a navigation Bundle. The "shootingData" key must
 * be present, ShootingData must implement Parcelable or Serializable, and the stored value must be
 * non-null. Each of the three checks has its own exception: IllegalArgumentException for a missing
 * key or a null value, and UnsupportedOperationException for an unsupported type.
 */
package io.nordario.app.verification.tutorial.iccihpreading;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.ShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

/**
 * It enables to extract the arguments from the bundle passed by navigation
 */
public abstract class IcChipReadingArgsParser {
    public static TutorialIcChipReadingFragmentArgs fromBundle(Bundle bundle) {
        if (BundleExtensionsKt.hasArgument(bundle, "bundle", TutorialIcChipReadingFragmentArgs.class, "shootingData")) {
            // The type check runs only after the presence check, so a missing key is reported
            // before a type problem.
            if (Parcelable.class.isAssignableFrom(ShootingData.class)
                    || Serializable.class.isAssignableFrom(ShootingData.class)) {
                // Bundle.get returns the raw Object, and the cast throws ClassCastException if the
                // stored value is not a ShootingData.
                ShootingData shootingData =
                        (ShootingData) bundle.get("shootingData");
                if (shootingData == null) {
                    throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
                }
                return new TutorialIcChipReadingFragmentArgs(shootingData);
            } else {
                throw new UnsupportedOperationException(ShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
    }
}
