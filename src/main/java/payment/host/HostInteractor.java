/*
 * Handles WebView events of the hosted payment page for PaymentPresenter, which passes its Bundle
 * and itself as the HostView on each call. Page starts are matched against the merchant approval,
 * unapproval and return URLs. A return URL with a numeric TxnStatus finishes the flow with that
 * status, and other matches close the WebView. Finished pages start a payment time-out timer when
 * none is running; it is tracked in timeoutTimer and timedOut and stopped by cleanUp. SSL errors
 * proceed only for excluded URLs, and otherwise the view decides.
 */
package payment.host;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import base.Presenter;
import util.AppLog;
import util.PaymentSettings;
import util.PaymentUtils;
import web.WebViewTracker;

public class HostInteractor implements Presenter<HostView> {

    private final Context context;
    private final Bundle bundle;
    private final PaymentSettings paymentSettings;
    private final String queryHash;
    /**
     * Read once from the TriggerReturnURL extra and passed on when a return URL ends the flow.
     */
    private boolean triggerReturnUrl;
    private CountDownTimer timeoutTimer;
    /**
     * True from startPaymentTimer until the timer finishes or is cancelled, so onPageFinished
     * starts no second timer in the meantime.
     */
    private boolean timedOut = false;

    private boolean returnUrlDisabled = false;

    public HostInteractor(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        paymentSettings = PaymentSettings.getInstance();

        queryHash = paymentSettings.getMerchantUrl(context, bundle);
        triggerReturnUrl = bundle.getBoolean("TriggerReturnURL");

    }

    @Override
    public void handleReturnUrl(WebView webView, String url, Bundle bundle, HostView view) {
        // Both sides are normalized and compared by containment, so the merchant return URL
        // followed by any query still matches; other URLs are ignored.
        if (PaymentUtils.normalizeUrl(url).contains(PaymentUtils.normalizeUrl(bundle.getString("MerchantReturnURL")))) {
            Uri uri = Uri.parse(url);
            // A return URL whose TxnStatus is missing, empty or not all digits only closes the
            // WebView.
            if (uri.getEncodedQuery() != null
                    && !TextUtils.isEmpty(uri.getQueryParameter("TxnStatus"))
                    && TextUtils.isDigitsOnly(uri.getQueryParameter("TxnStatus"))) {

                try {
                    AppLog.info("HostInteractor", "beforePageStarted: Query params exist");
                    int txnStatus = Integer.parseInt(uri.getQueryParameter("TxnStatus"));
                    Intent start = PaymentUtils.buildResultIntent(
                            txnStatus,
                            uri.getQueryParameter("TxnMessage"),
                            PaymentUtils.getResultData(uri));
                    view.finishWithResult(txnStatus, start, triggerReturnUrl);
                } catch (NumberFormatException nfe) {
                    AppLog.error("HostInteractor", "TxnStatus is not numerical ", nfe);
                    view.closeWebView(webView);
                }

            } else {
                AppLog.info("HostInteractor", "Got return url ");
                view.closeWebView(webView);
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url, Bundle bundle, HostView view) {
        AppLog.info("HostInteractor", "onPageFinished: " + url);
        view.finishFlow();
        int timeOut = bundle.getInt("PaymentTimeOut");
        // The value is in seconds: 0 or more starts the timer, and -1 or less disables it.
        if (timeOut > -1 && !timedOut) {
            startPaymentTimer(timeOut, view);
        }

        String url0 = url.toLowerCase().split("\\?")[0];
        if (url0.contains("payment.aspx")) {
            webView.loadUrl(jsQR);
        }

        view.onPageLoaded(webView);
        view.showPage(webView);
    }

    /**
     * JavaScript that uses the page's $ function to remove every link whose href contains
     * inputFieldsQRPay.
     */
    private static final String jsQR = "javascript: (function a(){$('a[href*=inputFieldsQRPay]').remove();})();";

    @Override
    public void onPageStarted(WebView webView, String url, Bundle bundle, HostView view) {
        AppLog.info("HostInteractor", "onPageStarted:" + url);
        WebViewTracker webViewTracker = new WebViewTracker();
        webViewTracker.track(webView, url);

        // The approval URL takes precedence: the unapproval URL is checked only when no approval
        // URL is set, and a match on either closes the WebView.
        if (!TextUtils.isEmpty(bundle.getString("MerchantApprovalURL"))) {
            if (url.contains(bundle.getString("MerchantApprovalURL"))) {
                AppLog.info("HostInteractor", "Got approval url ");
                view.closeWebView(webView);
            }
        } else if (!TextUtils.isEmpty(bundle.getString("MerchantUnApprovalURL"))) {
            if (url.contains(bundle.getString("MerchantUnApprovalURL"))) {
                AppLog.info("HostInteractor", "Got unapproval url ");
                view.closeWebView(webView);
            }
        }

        if (!returnUrlDisabled)
            handleReturnUrl(webView, url, bundle, view);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String errorMsg, String failingUrl, Bundle bundle, HostView view) {
        // -11 is WebViewClient.ERROR_FAILED_SSL_HANDSHAKE; it ends the flow with status -6767 and
        // a message of the form code:description, and other codes are ignored.
        if (errorCode == -11) {
            AppLog.error("HostInteractor", "SSL handshake error");
            Intent start = PaymentUtils.buildResultIntent(-6767, errorCode + ":" + errorMsg, "");
            view.finishWithResult(-6767, start, false);
        }
    }

    @Override
    public void onSslError(WebView webView, final SslErrorHandler handler, SslError error, Bundle bundle, HostView view) {
        boolean flag = false;
        String[] urls = bundle.getStringArray("URLExcluded");

        // Only URLs listed as excluded may bypass the SSL error
        String errorUrl = PaymentUtils.normalizeUrl(error.getUrl());
        // errorUrl is normalized while entries are used as given; one matching non-empty entry is
        // enough to proceed.
        for (String s : urls) {
            if (!TextUtils.isEmpty(s) && matchesExcluded(errorUrl, s)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            handler.proceed();
        } else {
            view.handleSslError(handler);
        }
    }

    private static boolean matchesExcluded(String url, String entry) {
        if (!url.startsWith(entry)) return false;
        if (url.length() == entry.length() || entry.endsWith("/")) return true;
        char next = url.charAt(entry.length());
        return next == '/' || next == '?' || next == '#' || next == ':';
    }

    @Override
    public void checkNetwork(HostView view) {
        if (!PaymentUtils.isNetworkAvailable(context)) {
            view.onNoInternet();
        } else {
            // Only when a network is available does the view get the payment URL, built from the
            // bundle and queryHash.
            view.onReturnUrl(PaymentUtils.buildPaymentUrl(context, bundle, queryHash));
        }
    }

    public void startPaymentTimer(int timeOut, final HostView view) {
        // timeOut is in seconds: 300 gives a 300000 ms countdown that logs every second and calls
        // onPaymentTimeout at the end.
        timeoutTimer = new CountDownTimer(timeOut * 1000, 1000) {
            @Override
            public void onFinish() {
                AppLog.info("HostInteractor", "goFinish():: payment timer");
                view.onPaymentTimeout();
                timedOut = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                AppLog.info("HostInteractor", "onTick():: payment timer");
            }
        };
        view.onTimerStarted();
        AppLog.info("HostInteractor", "payment time-out started");
        timeoutTimer.start();
        timedOut = true;
    }

    /**
     * Does nothing if no timer was started; otherwise it stops the timer before onPaymentTimeout
     * fires and lets a new one start.
     */
    public void cancelPaymentTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timedOut = false;
        }
    }

    @Override
    public void cleanUp() {
        cancelPaymentTimer();
    }

    @Override
    public void setReturnUrlDisabled(boolean b) {
        this.returnUrlDisabled = b;
    }

    @Override
    public void sendCheckoutData(HostView view) {
        view.sendResultData(PaymentUtils.buildResultData(context, bundle));
    }
}
