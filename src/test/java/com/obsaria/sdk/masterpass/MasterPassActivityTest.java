/*
 * Robolectric tests for the MasterPass activity, started with the shared extras from
 * PaymentActivityTest. They check that the gateway address is placed in data loaded into the
 * WebView. A finished load of the merchant return URL ends the activity, with TxnStatus as its
 * result code and TxnMessage copied into the result. Pressing back asks for confirmation, and the
 * positive button ends the activity with -999 and a cancellation message.
 */
package com.obsaria.sdk.masterpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obsaria.sdk.payment.PaymentActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MasterPassActivityTest {

    @Test
    public void loadsTheGatewayAndFinishesWithTheReturnedStatus() {
        MasterPassActivity activity = Robolectric.buildActivity(MasterPassActivity.class,
                new Intent().putExtras(PaymentActivityTest.paymentExtras())).setup().get();
        WebView webView = activity.getWebView();

        // The gateway page is loaded as data with a base URL rather than by URL, so the check
        // searches the loaded data for the gateway address followed by a query.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("https://gateway.test/ipg/payment.aspx?"));

        // Drives the page-finished callback directly; TxnStatus=1 from the return URL becomes
        // result code 1.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://merchant.test/return?TxnStatus=1&TxnMessage=Declined");

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("Declined", shadowOf(activity).getResultIntent().getStringExtra("TxnMessage"));
    }

    @Test
    public void backAsksAndExitCancelsThePayment() {
        MasterPassActivity activity = Robolectric.buildActivity(MasterPassActivity.class,
                new Intent().putExtras(PaymentActivityTest.paymentExtras())).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handling queued on the main looper, since the dialog delivers the button
        // action through it; without this the activity would not be finishing yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(-999, shadowOf(activity).getResultCode());
        assertEquals("Buyer cancelled", shadowOf(activity).getResultIntent().getStringExtra("TxnMessage"));
    }
}
