/*
 * Tests a text watcher that formats a card number as it is typed. It groups digits by the issuer
 * that the number's prefix points to, refuses letters, and drops a trailing space after a
 * deletion. It reports VALID to its listeners once a complete number passes its check, and
 * validate gives the state for any string directly. Every change to the field, including the
 * watcher's own rewrites, runs the watcher again.
 */
package com.microblink.blinkcard.view.blinkcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardNumberFieldValidatorTest {
    private final List<FieldValidationState> reported = new ArrayList<>();
    private final CardNumberFieldValidator validator = new CardNumberFieldValidator();
    private EditText field;

    @Before
    public void attach() {
        field = new EditText(RuntimeEnvironment.getApplication());
        // Each reported state is added to the list, so a test can count the reports.
        validator.registerListener(reported::add);
        field.addTextChangedListener(validator);
    }

    /**
     * Appending one character at a time runs the watcher once per keystroke, as typing would.
     */
    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void typingGroupsTheNumberAndReportsItValidOnce() {
        type("411111111111111");
        assertEquals("4111 1111 1111 111", field.getText().toString());
        // Fifteen digits form 4-4-4-3, and no report is made because the number is incomplete.
        assertTrue(reported.isEmpty());
        type("1");
        assertEquals("4111 1111 1111 1111", field.getText().toString());
        // The sixteenth digit completes a number that passes the check, giving exactly one VALID
        // report.
        assertEquals(List.of(FieldValidationState.VALID), reported);
    }

    @Test
    public void pastingReformatsForTheDetectedIssuer() {
        field.setText("378282246310005");
        // A pasted 15-digit number starting with 37 is regrouped 4-6-5.
        assertEquals("3782 822463 10005", field.getText().toString());
        // The rewrite (clear, then append) runs the watcher again, which reports too.
        assertEquals(List.of(FieldValidationState.VALID, FieldValidationState.VALID), reported);
    }

    @Test
    public void deletingBackToAGroupEndDropsTheSpaceAndLettersAreRefused() {
        type("41111");
        // Removing the digit after the space leaves "4111 " with a trailing space, which the
        // watcher then drops.
        field.getText().delete(5, 6);
        assertEquals("4111", field.getText().toString());
        type("x");
        assertEquals("4111", field.getText().toString());
        type("2x");
        // From "2x", the digit is kept with a space inserted before it, and the letter is dropped.
        assertEquals("4111 2", field.getText().toString());
    }

    @Test
    public void aNumberFailingItsCheckOrAnEmptyFieldIsInvalid() {
        type("4111111111111112");
        // 4111111111111112 fails the check, so typing it reports nothing.
        assertTrue(reported.isEmpty());
        assertEquals(FieldValidationState.INVALID_CARD_NUMBER, validator.validate(field.getText().toString()));
        assertEquals(FieldValidationState.INVALID_CARD_NUMBER, validator.validate(""));
        // validate accepts a number with group spaces and rejects an empty string.
        assertEquals(FieldValidationState.VALID, validator.validate("5555 5555 5555 4444"));
    }
}
