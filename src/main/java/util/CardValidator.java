/*
 * Checks the length, the characters and the Luhn sum of a card number, with no other state.
 */
package util;

/** Card-number check of the card entry form. */
public final class CardValidator {

    private CardValidator() {
    }

    /** True for 12 to 19 digits that pass the Luhn check. */
    public static boolean isValidCardNumber(String number) {
        // Length is checked before the characters, so spaces or dashes count toward it and are
        // then rejected below.
        if (number == null || number.length() < 12 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // The loop starts at the rightmost digit and doubles every second one, and a doubled digit
        // above 9 loses 9. For 4111111111111111 the doubled 4 gives 8, the seven other doubled 1s
        // give 14 and the eight undoubled 1s give 8. The sum is 30, so the number is valid.
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
