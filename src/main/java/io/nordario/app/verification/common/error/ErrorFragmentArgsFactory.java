/*
 * Rebuilds CommonErrorFragmentArgs from a fragment argument Bundle, and requires a non-null
 * errorMessage entry there.
 */
package io.nordario.app.verification.common.error;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class ErrorFragmentArgsFactory {

    /**
     * Bundle から CommonErrorFragmentArgs を生成する
     */
    public static CommonErrorFragmentArgs fromBundle(Bundle bundle) {
        // If this check fails, the method throws IllegalArgumentException before anything is read
        // from the bundle.
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", CommonErrorFragmentArgs.class, "errorMessage")) {
            throw new IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
        }
        // The test is on the class, not the stored value, so it gives the same answer on every
        // call; if ErrorMessage were neither Parcelable nor Serializable, every call would throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ErrorMessage.class) || Serializable.class.isAssignableFrom(ErrorMessage.class)) {
            Object errorMessage = bundle.get("errorMessage");
            // Bundle.get returns null for a stored null, which is rejected here because the
            // argument is required to be non-null.
            if (errorMessage == null) {
                throw new IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
            } else {
                // The cast throws ClassCastException if the stored value is not an ErrorMessage.
                return new CommonErrorFragmentArgs((ErrorMessage)errorMessage);
            }
        } else {
            throw new UnsupportedOperationException(ErrorMessage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }
}
