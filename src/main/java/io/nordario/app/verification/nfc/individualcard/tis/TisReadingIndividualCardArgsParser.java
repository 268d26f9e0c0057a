/*
 * Builds a TisIndividualCardSigningTextConfirmFragmentArgs from a navigation Bundle by reading its
 * one required entry, shootingData. The entry must be present and non-null, and every failure ends
 * in an exception rather than a default value.
 */
package io.nordario.app.verification.nfc.individualcard.tis;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class TisReadingIndividualCardArgsParser {
    public static TisIndividualCardSigningTextConfirmFragmentArgs fromBundle(Bundle bundle) {
        // When containsArgument does not confirm the key, control falls to the last throw, because
        // a missing key has no default.
        if (BundleExtensionsKt.containsArgument(bundle, "bundle", TisIndividualCardSigningTextConfirmFragmentArgs.class, "shootingData")) {
            Class cls = IndividualCardReadingTisShootingData.class;
            Object obj = null;
            // The check runs at runtime on the declared class, and only a Parcelable or
            // Serializable type reaches Bundle.get.
            if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                obj = bundle.get("shootingData");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(cls.getName());
                stringBuilder.append(" must implement Parcelable or Serializable or must be an Enum.");
                throw new UnsupportedOperationException(stringBuilder.toString());
            }
            if (obj != null) {
                // The cast throws ClassCastException if the stored value has another type.
                return new TisIndividualCardSigningTextConfirmFragmentArgs((IndividualCardReadingTisShootingData) obj);
            }
            throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
    }
}
