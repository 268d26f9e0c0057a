/*
 * Checks URL normalizing, the hex hash of a short string and the card-number check.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentUtilsTest {

    @Test
    public void returnUrlsCompareWithoutSchemeCaseOrTrailingSlash() {
        // Surrounding spaces, the scheme, letter case and a trailing slash are all dropped before
        // comparing, and null normalizes to the empty string.
        assertEquals("merchant.test/return", PaymentUtils.toComparableUrl(" HTTPS://Merchant.test/return/ "));
        assertEquals("", PaymentUtils.normalizeUrl(null));
    }

    @Test
    public void hashIsSha256Hex() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", PaymentUtils.hash("abc"));
    }

    @Test
    public void cardNumbersNeedTheLuhnCheck() {
        assertTrue(CardValidator.isValidCardNumber("4111111111111111"));
        assertTrue(CardValidator.isValidCardNumber("5555555555554444"));
        // Only the last digit differs from the first valid number, and that breaks the Luhn sum.
        assertFalse(CardValidator.isValidCardNumber("4111111111111112"));
        // Separators are rejected rather than stripped, and eleven digits is too short.
        assertFalse(CardValidator.isValidCardNumber("4111-1111-1111-1111"));
        assertFalse(CardValidator.isValidCardNumber("41111111111"));
    }
}
