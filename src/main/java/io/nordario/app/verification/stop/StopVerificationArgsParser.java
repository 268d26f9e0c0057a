/*
 * Rebuilds the stop-verification screen's arguments from a navigation Bundle. The single static
 * method runs three checks in order: that the "stopVerificationData" key is present, that
 * StopVerificationData can be stored in a Bundle, and that the stored value is not null. Only when
 * all three pass is the value wrapped in StopVerificationFragmentArgs; each failure throws its own
 * exception.
 */
package io.nordario.app.verification.stop;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

/**
 * It enables to extract the arguments from the bundle passed by navigation
 */
public abstract class StopVerificationArgsParser {
    public static StopVerificationFragmentArgs fromBundle(Bundle bundle) {
        // A false result counts as a missing key, because the else branch throws the "Required
        // argument ... is missing" error.
        if (BundleExtensionsKt.hasArgument(bundle, "bundle", StopVerificationFragmentArgs.class, "stopVerificationData")) {
            if (Parcelable.class.isAssignableFrom(StopVerificationData.class)
                    || Serializable.class.isAssignableFrom(StopVerificationData.class)) {
                // The cast throws ClassCastException if some other type is stored under the same
                // key.
                StopVerificationData stopVerificationData =
                        (StopVerificationData) bundle.get("stopVerificationData");
                // The key was already confirmed present, so null here means a null value was
                // explicitly stored.
                if (stopVerificationData == null) {
                    throw new IllegalArgumentException("Argument \"stopVerificationData\" is marked as non-null but was passed a null value.");
                }
                return new StopVerificationFragmentArgs(stopVerificationData);
            } else {
                throw new UnsupportedOperationException(StopVerificationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"stopVerificationData\" is missing and does not have an android:defaultValue");
        }
    }
}
