/*
 * Tests PaymentInteractorImpl, which turns a payment gateway's pages, navigations and status
 * answers into calls on a HostView. RecordingHost logs each call as a string and keeps the last
 * status and result intent, so the tests assert the exact call sequence. The tests cover reading a
 * result form from page HTML, falling back to a status query when no result can be read, the
 * decision taken on each navigation by transaction and token type, and status queries against a
 * local gateway stub or an unreachable local address.
 */
package payment.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.obsaria.sdk.payment.PaymentActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.paygateway.PaymentGatewayStub;

@RunWith(RobolectricTestRunner.class)
public class PaymentInteractorImplTest {

    /** Records what the interactor asks of the host. */
    static class RecordingHost implements HostView {
        /**
         * Calls in order; finishWithResult also appends its status, so the tests can compare
         * entries such as finish -999.
         */
        final List<String> calls = new ArrayList<>();
        Intent result;
        int status;

        @Override public void closeWebView(WebView webView) { calls.add("closeWebView"); }
        @Override public void showPage(WebView webView) { calls.add("showPage"); }
        @Override public void showLoading() { calls.add("showLoading"); }
        /**
         * Stores the status and intent for the assertions; the boolean argument is not recorded.
         */
        @Override public void finishWithResult(int i, Intent start, boolean b) { calls.add("finish " + i); status = i; result = start; }
        @Override public void onTimerStarted() { calls.add("onTimerStarted"); }
        @Override public void handleSslError(SslErrorHandler handler) { calls.add("handleSslError"); }
        @Override public void onPageLoaded(WebView webView) { calls.add("onPageLoaded"); }
        @Override public void showPaymentScreen() { calls.add("showPaymentScreen"); }
        @Override public void onPaymentTimeout() { calls.add("onPaymentTimeout"); }
        @Override public void queryPaymentStatus() { calls.add("queryPaymentStatus"); }
        @Override public void onNoInternet() { calls.add("onNoInternet"); }
        @Override public void onReturnUrl(String url) { calls.add("onReturnUrl " + url); }
        @Override public void finishFlow() { calls.add("finishFlow"); }
        @Override public void sendResultData(String data) { calls.add("sendResultData"); }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh interactor, so state carried between navigations is seen only where
     * a test reuses one, as sale and masterpass do.
     */
    private PaymentInteractorImpl interactor(Bundle extras) {
        return new PaymentInteractorImpl(context, extras);
    }

    @Test
    public void formHtmlGivesTheStatusOfItsFields() throws Exception {
        RecordingHost host = new RecordingHost();
        // With an empty first argument the result comes from the HTML form: TxnStatus 0 becomes
        // the finish status and the fields are packed as JSON under RawResponse.
        interactor(PaymentActivityTest.paymentExtras()).parseResponse("",
                "<form name=\"frmProcessPayment\">\n"
                        + "<input type=\"hidden\" name=\"TxnStatus\" value=\"0\">\n"
                        + "<input type=\"hidden\" name=\"TxnMessage\" value=\"Approved\">\n", host);

        assertEquals(0, host.status);
        assertEquals("Approved", new JSONObject(host.result.getStringExtra("RawResponse")).getString("TxnMessage"));
    }

    @Test
    public void unreadableResultAsksForTheStatus() {
        RecordingHost host = new RecordingHost();
        // Unparseable JSON and a call with nothing to parse both lead to a status query instead of
        // a finish.
        interactor(PaymentActivityTest.paymentExtras()).parseResponse("{broken", "", host);
        interactor(PaymentActivityTest.paymentExtras()).parseResponse("", "", host);

        assertEquals(List.of("queryPaymentStatus", "queryPaymentStatus"), host.calls);
    }

    @Test
    public void exitDecisionFollowsThePageAndTheTransaction() {
        RecordingHost host = new RecordingHost();
        PaymentInteractorImpl sale = interactor(PaymentActivityTest.paymentExtras());
        // The same gateway page twice: the first navigation queries the status and the second only
        // shows loading, so the interactor remembers the first.
        sale.handleNavigation(host, "https://gateway.test/page", "");
        sale.handleNavigation(host, "https://gateway.test/page", "");
        assertEquals(List.of("queryPaymentStatus", "showLoading"), host.calls);

        host = new RecordingHost();
        // A merchant return URL with nothing in the second argument finishes with -999.
        interactor(PaymentActivityTest.paymentExtras()).handleNavigation(host, "https://merchant.test/return", "");
        assertEquals(List.of("finish -999"), host.calls);

        host = new RecordingHost();
        // When the second argument carries TxnStatus=1, the finish uses that status.
        interactor(PaymentActivityTest.paymentExtras()).handleNavigation(host,
                "https://merchant.test/return", "https://merchant.test/return?TxnStatus=1&TxnMessage=No");
        assertEquals(List.of("finish 1"), host.calls);

        Bundle emandate = PaymentActivityTest.paymentExtras();
        // For eMandate01 transactions even a gateway page finishes at once with -999.
        emandate.putString("TransactionType", "eMandate01");
        host = new RecordingHost();
        interactor(emandate).handleNavigation(host, "https://gateway.test/page", "");
        assertEquals(List.of("finish -999"), host.calls);

        Bundle mpe = PaymentActivityTest.paymentExtras();
        // With token type MPE the gateway page shows the payment screen again, and
        // resumeAfterCancel then finishes with -999.
        mpe.putString("TokenType", "MPE");
        host = new RecordingHost();
        PaymentInteractorImpl masterpass = interactor(mpe);
        masterpass.handleNavigation(host, "https://gateway.test/page", "");
        masterpass.resumeAfterCancel(host);
        assertEquals(List.of("showPaymentScreen", "finish -999"), host.calls);
    }

    @Test
    public void statusQueryAsksTheGateway() throws Exception {
        try (PaymentGatewayStub gateway = new PaymentGatewayStub()) {
            // Primes the gateway stub with a record for P1, status 0 and a message, which the
            // status query should return.
            gateway.record("P1", 0, "Payment approved");
            Bundle extras = PaymentActivityTest.paymentExtras();
            extras.putString("PaymentGateway", gateway.url());
            RecordingHost host = new RecordingHost();

            interactor(extras).startPaymentRequest(extras, host);
            // startPaymentRequest answers later; the loop sleeps 50 ms and drains the main looper
            // at most 100 times, about five seconds, until the host has a result.
            for (int i = 0; i < 100 && host.result == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(0, host.status);
            // For a status query the message comes as its own extra, not inside RawResponse.
            assertEquals("Payment approved", host.result.getStringExtra("TxnMessage"));
        }
    }

    @Test
    public void failedStatusQueryEndsWithMinusTwo() throws Exception {
        Bundle extras = PaymentActivityTest.paymentExtras();
        // No server is expected at this local port, so the query fails and the flow ends with -2.
        extras.putString("PaymentGateway", "http://127.0.0.1:9/ipg/payment.aspx");
        RecordingHost host = new RecordingHost();

        interactor(extras).startPaymentRequest(extras, host);
        for (int i = 0; i < 100 && host.result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(-2, host.status);
    }
}
