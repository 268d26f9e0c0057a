/*
 * One shared instance with no fields reads the gateway and merchant return URLs out of a payment
 * Bundle and runs the gateway's status query. sendQueryRequest builds the URL with queryUrl on the
 * calling thread, then starts a new thread. That thread fetches the URL with get and turns the
 * body into a QueryResponse with parseQueryResponse. The response, or any exception on the way, is
 * posted to the listener on the main thread. Each query has its own thread and keeps nothing
 * between calls, so several queries can run at once.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import base.QueryListener;
import model.QueryResponse;

/** Gateway settings of a payment and the gateway's status query. */
public final class PaymentSettings {

    private static final PaymentSettings INSTANCE = new PaymentSettings();

    private PaymentSettings() {
    }

    public static PaymentSettings getInstance() {
        return INSTANCE;
    }

    /**
     * A missing MerchantReturnURL gives an empty string, which the presenter's URL check treats as
     * never matching.
     */
    public String getMerchantUrl(Context context, Bundle bundle) {
        return PaymentUtils.normalizeUrl(bundle.getString("MerchantReturnURL"));
    }

    public String getPaymentGatewayUrl(Context context, Bundle bundle) {
        return PaymentUtils.normalizeUrl(bundle.getString("PaymentGateway"));
    }

    /**
     * Asks the gateway for the transaction's status (GET with the request's values) on a worker
     * thread; the answer, "key=value&..." pairs, reaches the listener on the main thread.
     */
    public void sendQueryRequest(Context context, final Bundle request, final QueryListener listener) {
        // Bound to the main looper, so the listener is called on the main thread whichever thread
        // starts the query.
        final Handler main = new Handler(Looper.getMainLooper());
        // Built before the thread starts, so the request Bundle is read only on the calling
        // thread.
        final String url = queryUrl(context, request);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connection errors, a non-200 status, bad encoding and a missing TxnStatus
                    // all end up in the catch below and reach onError instead.
                    final QueryResponse response = parseQueryResponse(get(url));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    AppLog.error("PaymentSettings", "status query failed", e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "payment-query").start();
    }

    String queryUrl(Context context, Bundle request) {
        Uri.Builder builder = Uri.parse(getPaymentGatewayUrl(context, request)).buildUpon();
        // Only these keys are sent, in this fixed order; keys absent from the request are skipped.
        for (String key : new String[]{"TransactionType", "PymtMethod", "ServiceID", "PaymentID", "Amount", "CurrencyCode", "HashValue"}) {
            String value = request.getString(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.build().toString();
    }

    /**
     * Splits the trimmed body on & and each pair at its first =, URL-decoding both sides. Pairs
     * with no = or an empty key are dropped, and a later duplicate key replaces an earlier one.
     * For "TxnStatus=0&TxnMessage=Approved" the result has status "0", message "Approved" and both
     * pairs as JSON data.
     */
    static QueryResponse parseQueryResponse(String body) throws Exception {
        JSONObject json = new JSONObject();
        for (String pair : body.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                json.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!json.has("TxnStatus")) {
            throw new IllegalStateException("No TxnStatus in the query answer");
        }
        // TxnMessage is optional; without it the message is an empty string.
        return new QueryResponse(json.getString("TxnStatus"), json.optString("TxnMessage"), json.toString());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each wait at most 15 seconds before throwing.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4096-byte chunks until the stream reports its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs after a successful read and after every throw, so the connection is released
            // either way.
            connection.disconnect();
        }
    }
}
