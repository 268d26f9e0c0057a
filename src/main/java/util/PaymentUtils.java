package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** URL, result and hash helpers of the payment SDK. */
public final class PaymentUtils {

    public static final String EXTRA_TXN_STATUS = "TxnStatus";
    public static final String EXTRA_TXN_MESSAGE = "TxnMessage";
    public static final String EXTRA_RAW_RESPONSE = "RawResponse";

    private PaymentUtils() {
    }

    /** The URL trimmed, without a trailing slash; null gives "". */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    /** The normalized URL in lower case without its scheme, so http and https compare equal. */
    public static String toComparableUrl(String url) {
        String normalized = normalizeUrl(url).toLowerCase(Locale.ENGLISH);
        int scheme = normalized.indexOf("://");
        return scheme >= 0 ? normalized.substring(scheme + 3) : normalized;
    }

    public static Intent buildResultIntent(int status, String message, String data) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TXN_STATUS, status);
        intent.putExtra(EXTRA_TXN_MESSAGE, message);
        intent.putExtra(EXTRA_RAW_RESPONSE, data);
        return intent;
    }

    /** The query parameters of a return URL as a JSON object text. */
    public static String getResultData(Uri uri) {
        JSONObject json = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                json.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            AppLog.error("PaymentUtils", "result data", e);
        }
        return json.toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The gateway URL with the payment's text values as query parameters; the password stays out
     * and MerchantReturnURL is the given one.
     */
    public static String buildPaymentUrl(Context context, Bundle bundle, String merchantReturnUrl) {
        Uri.Builder builder = Uri.parse(PaymentSettings.getInstance().getPaymentGatewayUrl(context, bundle)).buildUpon();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String) || ((String) value).isEmpty()
                    || key.equals("Password") || key.equals("PaymentGateway") || key.equals("MerchantReturnURL")) {
                continue;
            }
            builder.appendQueryParameter(key, (String) value);
        }
        builder.appendQueryParameter("MerchantReturnURL", merchantReturnUrl);
        return builder.build().toString();
    }

    /** The payment's text values (all but the password) as a JSON object text. */
    public static String buildResultData(Context context, Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.equals("Password")) {
                    json.put(key, value);
                }
            }
        } catch (JSONException e) {
            AppLog.error("PaymentUtils", "checkout data", e);
        }
        return json.toString();
    }

    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
