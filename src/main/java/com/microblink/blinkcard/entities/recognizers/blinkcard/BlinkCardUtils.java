package com.microblink.blinkcard.entities.recognizers.blinkcard;

import androidx.annotation.NonNull;

/**
 * Utility class providing methods to perform calculations on recognition result fields
 * such as determining issuer from card number or card number validity checking.
 */
public final class BlinkCardUtils {

    /**
     * Determines {@link Issuer} for the card number provided.
     *
     * @param cardNumber string that will be used for identifying issuer
     * @return issuer determined for the card number
     */
    @NonNull
    public static Issuer determineIssuerFromCardNumberPrefix(String cardNumber) {
        // The native result indexes Issuer.values() directly, so it must lie in 0..12; any other
        // value throws ArrayIndexOutOfBoundsException.
        return Issuer.values()[determineIssuerFromCardNumberPrefixNative(cardNumber)];
    }

    /**
     * Determines if card number is valid.
     *
     * @param cardNumber string that will be used for validity check
     * @return true if cardNumber param contains valid card number
     */
    @NonNull
    public static boolean isValidCardNumber(String cardNumber) {
        // The validity check is done entirely in native code.
        return isValidCardNumberNative(cardNumber);
    }

    private static native int determineIssuerFromCardNumberPrefixNative(String cardNumber);
    private static native boolean isValidCardNumberNative(String cardNumber);
}
