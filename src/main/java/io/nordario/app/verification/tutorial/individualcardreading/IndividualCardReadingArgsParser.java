/*
 * Converts a navigation Bundle into TutorialIndividualCardReadingFragmentArgs. The "shootingData"
 * value must be an IndividualCardReadingShootingData. The method requires the key to be present,
 * the type to implement Parcelable or Serializable, and the value to be non-null, then wraps the
 * value.
 */
package io.nordario.app.verification.tutorial.individualcardreading;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

/**
 * It enables to extract the arguments from the bundle passed by navigation
 */
public abstract class IndividualCardReadingArgsParser {
    public static TutorialIndividualCardReadingFragmentArgs fromBundle(Bundle bundle) {
        // If this returns false, the method throws the missing-argument IllegalArgumentException.
        if (BundleExtensionsKt.hasArgument(bundle, "bundle", TutorialIndividualCardReadingFragmentArgs.class, "shootingData")) {
            // The error message for this branch also allows an Enum, but the condition itself
            // tests only Parcelable and Serializable.
            if (Parcelable.class.isAssignableFrom(IndividualCardReadingShootingData.class)
                    || Serializable.class.isAssignableFrom(IndividualCardReadingShootingData.class)) {
                // The cast expects exactly the IndividualCardReadingShootingData type rather than
                // ShootingData, so a value of a different class stored under this key throws
                // ClassCastException.
                IndividualCardReadingShootingData shootingData =
                        (IndividualCardReadingShootingData) bundle.get("shootingData");
                // A present key holding null is rejected here.
                if (shootingData == null) {
                    throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
                }
                return new TutorialIndividualCardReadingFragmentArgs(shootingData);
            } else {
                throw new UnsupportedOperationException(IndividualCardReadingShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
    }
}
