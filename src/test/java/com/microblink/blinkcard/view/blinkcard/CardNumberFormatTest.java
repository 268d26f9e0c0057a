/*
 * Tests how card numbers are grouped by issuer: Visa as 4-4-4-4, AmericanExpress as 4-6-5, and
 * Maestro as 4, 4, then everything left. Spaces in the input are removed before regrouping, and a
 * short number fills only the groups it reaches. Issuers without a layout of their own, and null,
 * share the Other instance. Formats compare by their group sizes, and one with no sizes joins all
 * the digits.
 */
package com.microblink.blinkcard.view.blinkcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.microblink.blinkcard.entities.recognizers.blinkcard.Issuer;

import org.junit.Test;

public class CardNumberFormatTest {

    @Test
    public void groupsDigitsByIssuer() {
        assertEquals("4111 1111 1111 1111", CardNumberFormat.forIssuer(Issuer.Visa).format("4111111111111111"));
        assertEquals("3782 822463 10005", CardNumberFormat.forIssuer(Issuer.AmericanExpress).format("378282246310005"));
        // The space in the input is ignored. After two groups of four, the remaining eight digits
        // stay in one group.
        assertEquals("6759 6498 26438453", CardNumberFormat.forIssuer(Issuer.Maestro).format("6759 649826438453"));
        // "41 111" holds five digits, which fill the first group and start the second.
        assertEquals("4111 1", CardNumberFormat.forIssuer(Issuer.Visa).format("41 111"));
        assertEquals("4111", CardNumberFormat.forIssuer(Issuer.Visa).format("4111"));
    }

    @Test
    public void issuersWithoutALayoutShareTheOtherLayout() {
        assertSame(CardNumberFormat.forIssuer(Issuer.Other), CardNumberFormat.forIssuer(Issuer.Elo));
        assertSame(CardNumberFormat.forIssuer(Issuer.Other), CardNumberFormat.forIssuer(null));
        // The Visa layout equals a format with sizes 4, 4, 4; the digits left after those groups
        // form the final group.
        assertEquals(new CardNumberFormat(4, 4, 4), CardNumberFormat.forIssuer(Issuer.Visa));
        // With no group sizes the digits come back as one block, without spaces.
        assertEquals("41111111", new CardNumberFormat().format("4111 1111"));
    }
}
