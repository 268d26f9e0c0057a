/*
 * Turns an issuer index from native code into an Issuer constant, yielding null when the native
 * call reports -1; the combined-result accessor returns null.
 */
package com.microblink.blinkcard.entities.recognizers.blinkcard;

import com.microblink.blinkcard.entities.recognizers.blinkid.CombinedResult;

class BlinkCardRecognizerTemplate {

    public CombinedResult getCombinedResult() {
        return null;
    }

    static class Result {

        public Issuer getIssuer() {
            int value = issuerNativeGet(0);
            if (value == -1) {
                return null;
            }
            // The native value indexes Issuer.values(), so it must follow declaration order: 0 is
            // Other, 11 is Visa.
            return Issuer.values()[value];
        }

        @Override
        public String toString() {
            return "BlinkCard Recognizer";
        }

        private static native int issuerNativeGet(long nativeContext);
    }
}
