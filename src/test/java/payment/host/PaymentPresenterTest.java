/*
 * Runs PaymentPresenter under Robolectric against a view that records each callback by name, then
 * checks what the presenter asked of that view. One test builds checkout data for an e-mandate
 * transaction and parses the JSON the presenter hands to sendResultData. The other finishes a page
 * load and advances the paused main looper's clock to see when the payment timeout fires. Both
 * start from the shared payment extras of PaymentActivityTest and change only the keys under test.
 */
package payment.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.obsaria.sdk.payment.PaymentActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentPresenterTest {

    /** Records what the presenter asks of the screen. */
    static class RecordingView implements PaymentView {
        /**
         * Callback names in call order; finishWithResult also appends its result code, so a test
         * can tell results apart.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Last payload passed to sendResultData, kept out of calls so a test can parse it as JSON;
         * it stays null until that method is called.
         */
        String resultData;

        @Override public void onNoInternet() { calls.add("onNoInternet"); }
        @Override public void finishFlow() { calls.add("finishFlow"); }
        @Override public void onTimerStarted() { calls.add("onTimerStarted"); }
        @Override public void onReturnUrl(String returnUrl) { calls.add("onReturnUrl"); }
        @Override public void onRetryStatus() { calls.add("onRetryStatus"); }
        @Override public void showPage(WebView webView) { calls.add("showPage"); }
        @Override public void closeWebView(WebView webView) { calls.add("closeWebView"); }
        @Override public void showProgress() { calls.add("showProgress"); }
        @Override public void finishWithResult(int i, Intent start, boolean b) { calls.add("finish " + i); }
        @Override public void onPaymentCancelled() { calls.add("onPaymentCancelled"); }
        @Override public void showMasterpassExitWarning() { calls.add("showMasterpassExitWarning"); }
        @Override public void handleSslError(SslErrorHandler handler) { calls.add("handleSslError"); }
        @Override public void sendResultData(String data) { resultData = data; }
        @Override public void onPageLoaded(WebView webView) { calls.add("onPageLoaded"); }
        @Override public void showTimeout() { calls.add("showTimeout"); }
    }

    @Test
    public void eMandateCheckoutSendsThePaymentWithoutThePassword() throws Exception {
        Bundle extras = PaymentActivityTest.paymentExtras();
        extras.putString("TransactionType", "eMandate01");
        RecordingView view = new RecordingView();

        // No page is loaded here; the assertions read the checkout JSON only from what
        // sendResultData received.
        new PaymentPresenter(view, RuntimeEnvironment.getApplication(), extras).sendCheckoutData();

        JSONObject sent = new JSONObject(view.resultData);
        assertEquals("eMandate01", sent.getString("TransactionType"));
        // P1 is the payment id the shared extras carry, and the transaction type set above is sent
        // as given.
        assertEquals("P1", sent.getString("PaymentID"));
        assertFalse(sent.has("Password"));
    }

    @Test
    public void paymentTimeoutQueriesTheStatus() {
        Bundle extras = PaymentActivityTest.paymentExtras();
        // The timeout is in seconds: the checks below expect nothing after 29 s and the timeout
        // once 31 s have passed.
        extras.putInt("PaymentTimeOut", 30);
        extras.putString("PaymentGateway", "http://127.0.0.1:9/ipg/payment.aspx");
        RecordingView view = new RecordingView();
        PaymentPresenter presenter = new PaymentPresenter(view, RuntimeEnvironment.getApplication(), extras);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        // The finished URL has the gateway's path on another host; the test expects this call to
        // report the cancellation and start the 30-second timer.
        presenter.onPageFinished(webView, "https://gateway.test/ipg/payment.aspx");
        assertTrue(view.calls.contains("onPaymentCancelled"));
        // Robolectric's paused main looper runs only the tasks due by the advanced clock, so after
        // 29 s the timer is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(view.calls.contains("showTimeout"));
        // Two more seconds pass the 30-second mark, and the presenter then shows progress and the
        // timeout on the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(view.calls.contains("showProgress"));
        assertTrue(view.calls.contains("showTimeout"));
    }
}
