/*
 * Robolectric tests for the payment activity that opens the gateway in a WebView, together with
 * paymentExtras, the extras bundle that the card entry and MasterPass tests reuse. They check the
 * URL that is loaded: the gateway with a query, the amount with two decimals, a percent-encoded
 * return URL and no password value. A start of the merchant return URL finishes the activity with
 * its status and a raw JSON response. A card payment with the card page enabled opens card entry
 * instead of loading, and the lack of a network ends the activity with its own result code.
 */
package com.obsaria.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Builds a new Bundle on each call, so a test can overwrite keys such as Amount or PymtMethod
     * without affecting other tests.
     */
    public static Bundle paymentExtras() {
        Bundle extras = new Bundle();
        extras.putString("PaymentGateway", "https://gateway.test/ipg/payment.aspx");
        extras.putString("MerchantReturnURL", "https://merchant.test/return");
        extras.putString("TransactionType", "SALE");
        extras.putString("PymtMethod", "ANY");
        extras.putString("ServiceID", "SVC");
        extras.putString("PaymentID", "P1");
        extras.putString("Password", "secret");
        extras.putString("Amount", "10");
        extras.putString("CurrencyCode", "MYR");
        extras.putString("TokenType", "");
        extras.putString("Token", "");
        extras.putString("CustIP", "");
        extras.putString("eMandateGateway", "");
        extras.putInt("PaymentTimeOut", -1);
        extras.putInt("QueryCount", 1);
        extras.putStringArray("URLExcluded", new String[0]);
        return extras;
    }

    @Test
    public void opensTheGatewayAndReturnsTheStatusOfTheMerchantReturnUrl() throws Exception {
        Intent start = new Intent().putExtras(paymentExtras());
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();
        WebView webView = activity.getWebView();

        String opened = shadowOf(webView).getLastLoadedUrl();
        assertTrue(opened, opened.startsWith("https://gateway.test/ipg/payment.aspx?"));
        // The amount "10" is sent with two decimals.
        assertTrue(opened, opened.contains("Amount=10.00"));
        // The return URL is sent in URL-encoded form, with ":" as %3A and "/" as %2F.
        assertTrue(opened, opened.contains("MerchantReturnURL=https%3A%2F%2Fmerchant.test%2Freturn"));
        // The Password value must not appear anywhere in the loaded URL.
        assertTrue(opened, !opened.contains("secret"));

        // This activity reacts when the return URL starts loading, whereas the MasterPass activity
        // waits for it to finish.
        shadowOf(webView).getWebViewClient().onPageStarted(webView,
                "https://merchant.test/return?TxnStatus=0&TxnMessage=Approved", null);

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("TxnStatus", -1));
        assertEquals("Approved", result.getStringExtra("TxnMessage"));
        // RawResponse is a JSON object in which TxnStatus stays the string "0", while the result
        // extra holds it as an int.
        assertEquals("0", new JSONObject(result.getStringExtra("RawResponse")).getString("TxnStatus"));
    }

    @Test
    public void aLargeAmountKeepsItsCents() {
        Bundle extras = paymentExtras();
        // A seven-digit amount must not lose its cents, be rounded or gain separators when it is
        // formatted.
        extras.putString("Amount", "1234567.89");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtras(extras)).setup().get();

        String opened = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(opened, opened.contains("Amount=1234567.89"));
    }

    @Test
    public void cardPaymentWithCardPageOpensCardEntryFirst() {
        Bundle extras = paymentExtras();
        extras.putBoolean("cardPageEnabled", true);
        extras.putString("PymtMethod", "CC");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtras(extras)).setup().get();

        assertEquals(CardEntryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // With the card page enabled, nothing is loaded into the WebView until card entry returns.
        assertEquals(null, shadowOf(activity.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void noNetworkEndsWithItsResultCode() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that the device has no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtras(paymentExtras())).setup().get();

        assertTrue(activity.isFinishing());
        // Without a network the activity ends during setup with -5454 and never waits on the
        // WebView.
        assertEquals(-5454, shadowOf(activity).getResultCode());
    }
}
