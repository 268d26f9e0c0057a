package com.microblink.blinkcard.entities.recognizers.blinkcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlinkCardUtilsTest {

    @Test
    public void issuerFollowsTheCardNumberPrefix() {
        assertEquals(Issuer.Visa, BlinkCardUtils.determineIssuerFromCardNumberPrefix("4111"));
        assertEquals(Issuer.AmericanExpress, BlinkCardUtils.determineIssuerFromCardNumberPrefix("37828"));
        assertEquals(Issuer.Mastercard, BlinkCardUtils.determineIssuerFromCardNumberPrefix("2221000"));
        assertEquals(Issuer.Jcb, BlinkCardUtils.determineIssuerFromCardNumberPrefix("3530111333300000"));
        assertEquals(Issuer.Other, BlinkCardUtils.determineIssuerFromCardNumberPrefix("3"));
        assertEquals(Issuer.Other, BlinkCardUtils.determineIssuerFromCardNumberPrefix(""));
    }

    @Test
    public void validityIsTheLuhnCheckOverTwelveToNineteenDigits() {
        assertTrue(BlinkCardUtils.isValidCardNumber("4111 1111 1111 1111"));
        assertFalse(BlinkCardUtils.isValidCardNumber("4111 1111 1111 1112"));
        assertFalse(BlinkCardUtils.isValidCardNumber("0000000000"));
        assertFalse(BlinkCardUtils.isValidCardNumber("4111-1111-1111-1111"));
    }
}
