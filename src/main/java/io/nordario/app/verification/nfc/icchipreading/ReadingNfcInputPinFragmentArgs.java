/*
 * Rebuilds the PIN fragment's navigation arguments from a Bundle that must hold a non-null
 * pinCodeState entry. The checks run in order: the key is present, then PinCodeState is Parcelable
 * or Serializable, then the value is non-null; each failure throws instead of falling back to a
 * default.
 */
package io.nordario.app.verification.nfc.icchipreading;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class ReadingNfcInputPinFragmentArgs {
    public static ReadingNfcInputPinFragmentNavArgs fromBundle(Bundle bundle) {
        PinCodeState pinCodeState;
        if (!BundleExtensionsKt.hasKey(bundle, "bundle", ReadingNfcInputPinFragmentNavArgs.class, "pinCodeState")) {
            throw new IllegalArgumentException("Required argument \"pinCodeState\" is missing and does not have an android:defaultValue");
        }
        // Decided from the class alone, not the stored value, so this branch gives the same result
        // on every call.
        if (Parcelable.class.isAssignableFrom(PinCodeState.class) || Serializable.class.isAssignableFrom(PinCodeState.class)) {
            pinCodeState = (PinCodeState) bundle.get("pinCodeState");
        } else {
            throw new UnsupportedOperationException(PinCodeState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key stored with a null value passes the presence check but is rejected here.
        if (pinCodeState != null) {
            return new ReadingNfcInputPinFragmentNavArgs(pinCodeState);
        }
        throw new IllegalArgumentException("Argument \"pinCodeState\" is marked as non-null but was passed a null value.");
    }
}
