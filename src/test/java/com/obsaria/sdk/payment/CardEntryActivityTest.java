/*
 * Robolectric tests for the card entry screen. open() starts it with the shared payment extras
 * switched to the "CC" method, and fill() enters a holder, a number, a CVV, month position 8 and a
 * chosen year position. The tests check the labels, the grouping of the number with dashes, and
 * the Luhn error shown while typing, with one exempt gateway test number. They also check the
 * extras returned on Proceed, and that a failing number or an unknown brand keeps the screen open.
 */
package com.obsaria.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import res.Ids;

@RunWith(RobolectricTestRunner.class)
public class CardEntryActivityTest {

    private CardEntryActivity open() {
        Bundle extras = PaymentActivityTest.paymentExtras();
        extras.putString("PymtMethod", "CC");
        ActivityController<CardEntryActivity> controller =
                Robolectric.buildActivity(CardEntryActivity.class, new Intent().putExtras(extras));
        // The theme has to be set on the activity before setup() runs its creation, so the views
        // are inflated under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CardEntryActivity activity = controller.setup().get();
        // Runs work queued on the main looper during setup, so the views are ready before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Month position 8 comes back as "08" in CardExp; the year is given as a spinner position, and
     * the caller reads its text when it needs the value.
     */
    private static void fill(CardEntryActivity activity, String number, int yearPosition) {
        ((EditText) activity.findViewById(Ids.cardHolderNameEditText)).setText("Ann Lee");
        ((EditText) activity.findViewById(Ids.cardNumberEditText)).setText(number);
        ((EditText) activity.findViewById(Ids.cardCVVEditText)).setText("123");
        ((Spinner) activity.findViewById(Ids.monthSpinner)).setSelection(8);
        ((Spinner) activity.findViewById(Ids.yearSpinner)).setSelection(yearPosition);
        // Lets the selection and text callbacks queued by the edits run before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validCardIsFormattedAndReturnedToThePayment() {
        CardEntryActivity activity = open();
        assertEquals("Card holder's name", ((EditText) activity.findViewById(Ids.cardHolderNameEditText)).getHint().toString());
        assertEquals("Card number", ((EditText) activity.findViewById(Ids.cardNumberEditText)).getHint().toString());
        assertEquals("CVV", ((EditText) activity.findViewById(Ids.cardCVVEditText)).getHint().toString());
        assertEquals("Save this card for later payments", ((CheckBox) activity.findViewById(Ids.checkBox)).getText().toString());
        assertEquals("Proceed", ((Button) activity.findViewById(Ids.proceedButton)).getText().toString());
        fill(activity, "4111111111111111", 2);
        EditText number = activity.findViewById(Ids.cardNumberEditText);
        // The sixteen digits are shown in groups of four joined by dashes, while the result still
        // carries them without dashes.
        assertEquals("4111-1111-1111-1111", number.getText().toString());
        assertNull(number.getError());

        activity.findViewById(Ids.proceedButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        String year = ((Spinner) activity.findViewById(Ids.yearSpinner)).getSelectedItem().toString();
        assertEquals("4111111111111111", result.getString("CardNo"));
        // CardExp is the year spinner's text followed by the two-digit month.
        assertEquals(year + "08", result.getString("CardExp"));
        assertEquals("123", result.getString("CardCVV2"));
        assertEquals("Ann Lee", result.getString("CardHolder"));
        assertEquals("ON", result.getString("CustOCP"));
    }

    @Test
    public void numberFailingTheLuhnCheckIsMarkedExceptTheGatewayTestCards() {
        CardEntryActivity activity = open();
        EditText number = activity.findViewById(Ids.cardNumberEditText);
        fill(activity, "4111111111111112", 2);
        // Luhn on 4111111111111112: the doubled digits sum to 22 and the rest to 9, giving 31,
        // which is not a multiple of 10, so the error appears while typing, before Proceed.
        assertEquals("Invalid card number", String.valueOf(number.getError()));

        // The error is cleared first, so the null check below shows that the new number set none.
        number.setError(null);
        // 5555444433332222 sums to 66 under Luhn and fails the check, yet it gets no error.
        number.setText("5555444433332222");
        assertNull(number.getError());
    }

    @Test
    public void aNumberFailingTheLuhnCheckIsNotSentButACardExpiringThisMonthIs() {
        CardEntryActivity failing = open();
        fill(failing, "4111111111111112", 2);
        failing.findViewById(Ids.proceedButton).performClick();
        assertFalse(failing.isFinishing());

        CardEntryActivity thisMonth = open();
        fill(thisMonth, "4111111111111111", 1);
        // The current month in GMT+8, made 1-based, is used as the spinner position, matching the
        // mapping where position 8 gave "08"; with year position 1 this is the card expiring this
        // month.
        int month = new GregorianCalendar(TimeZone.getTimeZone("GMT+8")).get(Calendar.MONTH) + 1;
        ((Spinner) thisMonth.findViewById(Ids.monthSpinner)).setSelection(month);
        shadowOf(Looper.getMainLooper()).idle();
        thisMonth.findViewById(Ids.proceedButton).performClick();
        assertTrue(thisMonth.isFinishing());
    }

    @Test
    public void unknownBrandIsRejected() {
        CardEntryActivity activity = open();
        // 3530111333300000 passes Luhn with a sum of 40, so only its brand stops the payment.
        fill(activity, "3530111333300000", 2);

        activity.findViewById(Ids.proceedButton).performClick();

        assertFalse(activity.isFinishing());
    }
}
