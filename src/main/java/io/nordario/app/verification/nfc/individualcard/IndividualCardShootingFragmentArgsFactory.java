/*
 * Builds ReadingIndividualCardInputSignerPinFragmentArgs from a Bundle, with the same checks as
 * the NFC read args factory but a different result type. Missing or null shootingData throws
 * IllegalArgumentException, and a shooting data class that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package io.nordario.app.verification.nfc.individualcard;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class IndividualCardShootingFragmentArgsFactory {
    public static ReadingIndividualCardInputSignerPinFragmentArgs fromBundle(Bundle bundle) {
        IndividualCardReadingShootingData individualCardReadingShootingData;
        // A missing key always throws, because this argument declares no default value to
        // substitute.
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ReadingIndividualCardInputSignerPinFragmentArgs.class, "shootingData")) {
            throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(IndividualCardReadingShootingData.class) || Serializable.class.isAssignableFrom(IndividualCardReadingShootingData.class)) {
            // The cast fails with ClassCastException if a non-null value of another type is stored
            // under this key.
            individualCardReadingShootingData = (IndividualCardReadingShootingData) bundle.get("shootingData");
        } else {
            throw new UnsupportedOperationException(IndividualCardReadingShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present but maps to null passes the first check and is rejected only here.
        if (individualCardReadingShootingData != null) {
            return new ReadingIndividualCardInputSignerPinFragmentArgs(individualCardReadingShootingData);
        }
        throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
    }
}
