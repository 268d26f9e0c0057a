/*
 * Builds ReadIndividualCardViaNfcFragmentArgs from a Bundle holding the required shootingData
 * entry. It throws IllegalArgumentException if the key is missing or its value is null, and
 * UnsupportedOperationException if IndividualCardReadingShootingData is neither Parcelable nor
 * Serializable, so callers never get args without shooting data.
 */
package io.nordario.app.verification.nfc.individualcard;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class IndividualCardFragmentArgsFactory {
    public static ReadIndividualCardViaNfcFragmentArgs fromBundle(Bundle bundle) {
        IndividualCardReadingShootingData individualCardReadingShootingData;
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ReadIndividualCardViaNfcFragmentArgs.class, "shootingData")) {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
        // Decided from the class alone, not the stored value, so the outcome is identical on every
        // call.
        if (Parcelable.class.isAssignableFrom(IndividualCardReadingShootingData.class) || Serializable.class.isAssignableFrom(IndividualCardReadingShootingData.class)) {
            // The raw value is cast; a non-null entry of another type under this key fails with
            // ClassCastException.
            individualCardReadingShootingData = (IndividualCardReadingShootingData) bundle.get("shootingData");
        } else {
            throw new UnsupportedOperationException(IndividualCardReadingShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A present key mapped to null reaches here and is rejected by the throw below.
        if (individualCardReadingShootingData != null) {
            return new ReadIndividualCardViaNfcFragmentArgs(individualCardReadingShootingData);
        }
        throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
    }
}
