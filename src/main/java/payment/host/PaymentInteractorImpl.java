/*
 * Ends the payment flow from navigation events and page results, and polls the server for the
 * transaction status when no result is at hand. handleNavigation finishes with a status, starts a
 * status query or shows loading, guided by the shared flags completed, mpeToken and cancelPending.
 * parseResponse reads results as JSON or as HTML form fields, and any parse failure falls back to
 * a status query. StatusListener and StatusRetryTimer repeat a pending query every 5 seconds,
 * counting in retryCount up to QueryCount.
 */
package payment.host;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import base.QueryListener;
import model.QueryResponse;
import query.QueryRequest;
import util.AppLog;
import util.PaymentSettings;
import util.PaymentUtils;

public class PaymentInteractorImpl implements PaymentInteractor {

    private Context context;
    private String merchantReturnUrl;
    private Bundle bundle;
    private PaymentSettings paymentSettings;
    /**
     * Set when a status query is started from navigation or by markCancelled; while it is true,
     * handleNavigation only shows loading. cleanUp and an exhausted pending retry reset it.
     */
    boolean completed = false;
    /**
     * True for the MPE token type until the first page finishes; until then, handleNavigation only
     * shows the exit warning and flags cancelPending for resumeAfterCancel.
     */
    private boolean mpeToken = false;
    private boolean cancelPending = false;
    private boolean emandateTransaction = false;
    final boolean triggerReturnUrl;
    int retryCount = 0;

    public PaymentInteractorImpl(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        paymentSettings = PaymentSettings.getInstance();
        merchantReturnUrl = paymentSettings.getMerchantUrl(context, bundle);
        // TokenType and TransactionType must both be in the bundle, since a missing value makes
        // these calls throw NullPointerException.
        mpeToken = bundle.getString("TokenType").equalsIgnoreCase("MPE");
        triggerReturnUrl = bundle.getBoolean("TriggerReturnURL");
        emandateTransaction = bundle.getString("TransactionType").equalsIgnoreCase("emandate01");
    }


    @Override
    public void cleanUp() {
        completed = false;
    }


    private void parseJsonResult(String data, HostView view) {
        try {
            JSONObject json;

            AppLog.info("PaymentInteractorImpl", "returnJSONResult: " + data);
            json = new JSONObject(data);
            int status = Integer.parseInt(json.getString("TxnStatus"));
            String statusMsg = json.getString("TxnMessage");
            AppLog.info("PaymentInteractorImpl", "result " + json.toString());
            Intent start = PaymentUtils.buildResultIntent(status, statusMsg, json.toString());
            view.finishWithResult(status, start, triggerReturnUrl);
        } catch (Exception e) {
            // Malformed JSON, a missing TxnStatus or TxnMessage, or a non-numeric status all end
            // here, so the server is asked instead.
            view.queryPaymentStatus();
        }
    }

    @Override
    public void startPaymentRequest(Bundle bundle, final HostView hostView) {

        PaymentSettings paymentSettings = PaymentSettings.getInstance();
        // Each query is built from the original bundle extras; StatusListener keeps this bundle
        // and the view so that a retry can rebuild the same request.
        Bundle request = new QueryRequest.RequestBuilder()
                .setAmount(bundle.getString("Amount"))
                .setCurrencyCode(bundle.getString("CurrencyCode"))
                .setPaymentId(bundle.getString("PaymentID"))
                .setServiceId(bundle.getString("ServiceID"))
                .setPaymentMethod(bundle.getString("PymtMethod"))
                .setPaymentGateway(bundle.getString("PaymentGateway"))
                .setPassword(bundle.getString("Password"))
                .setQueryHash(bundle.getString("QueryHashValue"))
                .build();
        paymentSettings.sendQueryRequest(context, request, new StatusListener(this, bundle, hostView));
    }

    @Override
    public void parseResponse(String json, String content, HostView hostView) {
        if (!TextUtils.isEmpty(json)) {
            parseJsonResult(json, hostView);
        } else if (!TextUtils.isEmpty(content)) {
            parseHtmlResult(content, hostView);
        } else {
            hostView.queryPaymentStatus();
        }
    }

    @Override
    public void resumeAfterCancel(HostView hostView) {
        // Called after every finished page, so MPE mode ends with the first page load; a cancel
        // flagged meanwhile by handleNavigation is delivered here as -999.
        mpeToken = false;
        if (cancelPending) {
            Intent start = PaymentUtils.buildResultIntent(-999, "Buyer cancelled", "");
            hostView.finishWithResult(-999, start, false);
            cancelPending = false;
        }
    }

    @Override
    public void handleNavigation(HostView hostView, String url, String returnUrl) {
        if (mpeToken) {
            hostView.showPaymentScreen();
            cancelPending = true;
        } else if (!completed) {
            // With no return URL, moving to a non-empty URL outside the merchant return URL either
            // cancels an emandate transaction or queries the status, and both cases set completed;
            // an empty URL or one at the merchant return URL cancels with -999 without setting it.
            if (TextUtils.isEmpty(returnUrl)) {
                if (!TextUtils.isEmpty(url)
                        && !url.contains(merchantReturnUrl)) {
                    if (emandateTransaction) {
                        completed = true;
                        Intent start = PaymentUtils.buildResultIntent(-999, "Buyer cancelled", "");
                        hostView.finishWithResult(-999, start, false);
                    } else {
                        completed = true;
                        hostView.queryPaymentStatus();
                    }
                } else {
                    Intent start = PaymentUtils.buildResultIntent(-999, "Buyer cancelled", "");
                    hostView.finishWithResult(-999, start, false);
                }
            } else if (url.contains(merchantReturnUrl) && !TextUtils.isEmpty(returnUrl)) {
                Uri uri = Uri.parse(returnUrl);
                if (uri.getEncodedQuery() != null
                        && !TextUtils.isEmpty(uri.getQueryParameter("TxnStatus"))
                        && TextUtils.isDigitsOnly(uri.getQueryParameter("TxnStatus"))) {

                    if (triggerReturnUrl) {
                        hostView.onReturnUrl(returnUrl);
                    } else {
                        AppLog.info("PaymentInteractorImpl", "onPageStarted: Query params exist");
                        int txnStatus = Integer.parseInt(uri.getQueryParameter("TxnStatus"));
                        Intent start = PaymentUtils.buildResultIntent(
                                txnStatus,
                                uri.getQueryParameter("TxnMessage"),
                                PaymentUtils.getResultData(uri));

                        hostView.finishWithResult(txnStatus, start, false);
                    }

                } else {
                    Intent start = PaymentUtils.buildResultIntent(-999, "Buyer cancelled", "");
                    hostView.finishWithResult(-999, start, false);
                }
            } else {
                // A return URL received away from the merchant return URL is ignored, and the
                // status is queried instead.
                completed = true;
                hostView.queryPaymentStatus();
            }
        } else {
            hostView.showLoading();
        }
    }

    public void parseHtmlResult(String html, HostView hostView) {
        AppLog.info("PaymentInteractorImpl", "parseContent " + html);
        JSONObject jObj;
        try {
            String[] s = html.split("\n");

            // Collect name/value pairs of the form fields, skipping the first line
            jObj = new JSONObject();
            for (int i = 1; i < s.length; i++) {
                String line = s[i].trim();
                Pattern pattern = Pattern.compile("name=\"(.+)\".+value=\"(.*)\"");
                Matcher m = pattern.matcher(line);
                boolean match = m.find();
                if (match) {
                    AppLog.info("PaymentInteractorImpl", line + " matches true");
                    String name = m.group(1);
                    String value = m.group(2);
                    jObj.put(name, value);
                }

            }

            // TxnStatus and TxnMessage must be among the fields and TxnStatus must be numeric;
            // otherwise the catch below queries the server.
            int status = Integer.parseInt(jObj.getString("TxnStatus"));
            String statusMsg = jObj.getString("TxnMessage");
            AppLog.info("PaymentInteractorImpl", "result " + jObj.toString());
            Intent start = PaymentUtils.buildResultIntent(status, statusMsg, jObj.toString());
            hostView.finishWithResult(status, start, triggerReturnUrl);


        } catch (Exception e) {
            hostView.queryPaymentStatus();
        }
    }


    @Override
    public void markCancelled() {
        completed = true;
    }

    /**
     * Receives the status query result: a pending status schedules another query through
     * StatusRetryTimer, and any other status or an error finishes the flow.
     */
    class StatusListener implements QueryListener {

        final HostView hostView;
        final PaymentInteractorImpl interactor;
        final Bundle bundle;

        StatusListener(PaymentInteractorImpl interactor, Bundle bundle, HostView hostView) {
            this.interactor = interactor;
            this.bundle = bundle;
            this.hostView = hostView;
        }

        @Override
        public void onResponse(QueryResponse response) {
            int statusCode = Integer.parseInt(response.getStatusCode());
            if (statusCode == 2) {
                // Status still pending: query again until the allowed count is used up
                if (interactor.retryCount < bundle.getInt("QueryCount") - 1) {
                    // With QueryCount 3 the query runs at most three times: retryCount 0 and 1
                    // retry, and at 2 the pending status 2 is returned and retryCount and
                    // completed are reset. QueryCount 0 or 1 never retries.
                    new StatusRetryTimer(this, 5000, 100).start();
                } else {
                    interactor.retryCount = 0;
                    interactor.completed = false;
                    Intent start = PaymentUtils.buildResultIntent(statusCode, response.getMessage(), response.getData());
                    hostView.finishWithResult(statusCode, start, interactor.triggerReturnUrl);
                }
            } else {
                Intent start = PaymentUtils.buildResultIntent(statusCode, response.getMessage(), response.getData());
                hostView.finishWithResult(statusCode, start, interactor.triggerReturnUrl);
            }
        }

        @Override
        public void onError(Exception e) {
            Intent start = PaymentUtils.buildResultIntent(-2, "Getting status from the server failed.", "");
            hostView.finishWithResult(-2, start, interactor.triggerReturnUrl);
        }

        /**
         * One-shot 5000 ms delay whose 100 ms ticks do nothing; onFinish counts the retry and then
         * resends the request.
         */
        class StatusRetryTimer extends CountDownTimer {

            final StatusListener listener;

            StatusRetryTimer(StatusListener listener, long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
                this.listener = listener;
            }

            @Override
            public void onFinish() {
                listener.interactor.retryCount++;
                listener.interactor.startPaymentRequest(listener.bundle, listener.hostView);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }
    }
}
