/*
 * Stand-in for the card scanner's native engine (the JNI library behind BlinkCardUtils), which
 * cannot load on this JVM. It is registered for every Robolectric run (shadows= in
 * src/test/resources/robolectric.properties), so BlinkCardUtils' two native methods land here.
 * It does the engine's two jobs with public rules: the issuer ranges of card-number prefixes
 * (IIN/BIN), and the Luhn check of the card entry form (util.CardValidator).
 */
package com.microblink.blinkcard.entities.recognizers.blinkcard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import util.CardValidator;

@Implements(BlinkCardUtils.class)
public class ShadowBlinkCardUtils {

    /** Prefix ranges, most specific first: issuer, first prefix, last prefix (same length). */
    private static final Object[][] RANGES = {
            {Issuer.Verve, 506099, 506198}, {Issuer.Verve, 650002, 650027},
            {Issuer.Elo, 401178, 401179}, {Issuer.Elo, 438935, 438935}, {Issuer.Elo, 451416, 451416},
            {Issuer.Elo, 457631, 457632}, {Issuer.Elo, 504175, 504175}, {Issuer.Elo, 636297, 636297},
            {Issuer.Elo, 636368, 636368},
            {Issuer.Diners, 3095, 3095}, {Issuer.Jcb, 3528, 3589}, {Issuer.DiscoverCard, 6011, 6011},
            {Issuer.Maestro, 6304, 6304}, {Issuer.Maestro, 6759, 6759}, {Issuer.Maestro, 6761, 6763},
            {Issuer.Mastercard, 2221, 2720},
            {Issuer.Diners, 300, 305}, {Issuer.DiscoverCard, 644, 649}, {Issuer.RuPay, 508, 508},
            {Issuer.RuPay, 652, 652},
            {Issuer.AmericanExpress, 34, 34}, {Issuer.AmericanExpress, 37, 37}, {Issuer.Diners, 36, 36},
            {Issuer.Diners, 38, 39}, {Issuer.Mastercard, 51, 55}, {Issuer.Maestro, 50, 50},
            {Issuer.Maestro, 56, 58}, {Issuer.RuPay, 60, 60}, {Issuer.ChinaUnionPay, 62, 62},
            {Issuer.DiscoverCard, 65, 65}, {Issuer.Maestro, 67, 67}, {Issuer.RuPay, 81, 82},
            {Issuer.Visa, 4, 4},
    };

    @Implementation
    protected static int determineIssuerFromCardNumberPrefixNative(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        for (Object[] range : RANGES) {
            int from = (Integer) range[1];
            int length = String.valueOf(from).length();
            if (digits.length() >= length && digits.substring(0, length).matches("\\d+")) {
                int prefix = Integer.parseInt(digits.substring(0, length));
                if (prefix >= from && prefix <= (Integer) range[2]) {
                    return ((Issuer) range[0]).ordinal();
                }
            }
        }
        return Issuer.Other.ordinal();
    }

    /** 12 to 19 digits (spaces ignored) whose Luhn sum is a multiple of 10. */
    @Implementation
    protected static boolean isValidCardNumberNative(String number) {
        return CardValidator.isValidCardNumber(number == null ? null : number.replace(" ", ""));
    }
}
