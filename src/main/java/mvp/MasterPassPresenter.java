/*
 * The screen's WebView callbacks pass every page URL to handleUrl, which ends the flow in one of
 * two cases: the close-popup scheme, or arrival at the merchant return URL, whose numeric
 * TxnStatus becomes the result code. start checks the network first. It then loads a small page
 * whose zero-delay meta refresh takes the WebView on to the gateway URL built from the extras.
 * Once finish has run, the finished flag makes handleUrl ignore every later URL. Other ways out
 * are the exit dialog's exitPayment and one load error code.
 */
package mvp;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import util.AppLog;
import util.PaymentSettings;
import util.PaymentUtils;

/**
 * Drives the MasterPass page: opens the gateway, watches for the merchant return URL (result from
 * its TxnStatus/TxnMessage), the popup-close scheme and load errors, and asks before exiting.
 */
public class MasterPassPresenter {

    private static final String TAG = "MasterPassPresenter";
    static final String CLOSE_POPUP_URL = "eghl:close_pop";

    private final Context context;
    private final MasterPassView view;
    private final Bundle extras;
    private final String merchantReturnUrl;
    /**
     * Set by finish; page start and page finish both report the same return URL, and this stops
     * the second report from sending a second result.
     */
    private boolean finished = false;

    public MasterPassPresenter(Context context, MasterPassView view, Bundle extras) {
        this.context = context;
        this.view = view;
        this.extras = extras;
        this.merchantReturnUrl = PaymentSettings.getInstance().getMerchantUrl(context, extras);
    }

    /** Without a network the flow ends with -5454; else a page that goes on to the gateway is loaded. */
    public void start() {
        if (!PaymentUtils.isNetworkAvailable(context)) {
            view.showNoInternetMessage();
            finish(-5454, "No Internet connection", "");
            return;
        }
        String url = PaymentUtils.buildPaymentUrl(context, extras, merchantReturnUrl);
        // The URL is HTML-escaped because it sits inside the content attribute of the refresh tag.
        view.loadHtml("<html><head><meta http-equiv=\"refresh\" content=\"0; url="
                + Html.escapeHtml(url) + "\"></head><body></body></html>");
    }

    public void onPageStarted(WebView webView, String url) {
        AppLog.info(TAG, "onPageStarted: " + url);
        handleUrl(url);
    }

    public void onPageFinished(WebView webView, String url) {
        AppLog.info(TAG, "onPageFinished: " + url);
        // hideLoading runs on every finished page, whether or not the URL ends the flow.
        view.hideLoading();
        handleUrl(url);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        AppLog.error(TAG, "onReceivedError: " + errorCode + ":" + description);
        // Only error code -11 ends the flow, with result -6767; other load errors are just logged
        // and the page stays.
        if (errorCode == -11) {
            finish(-6767, errorCode + ":" + description, "");
        }
    }

    /** A certificate error is never passed over: the screen shows it and cancels the load. */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        view.showSslErrorDialog(handler);
    }

    public void onBackPressed() {
        view.showExitDialog();
    }

    public void exitPayment() {
        finish(-999, "Buyer cancelled", "");
    }

    private void handleUrl(String url) {
        if (url == null || finished) {
            return;
        }
        // Checked before the return URL, so the close scheme ends as a buyer cancel even when no
        // return URL is set.
        if (url.startsWith(CLOSE_POPUP_URL)) {
            exitPayment();
            return;
        }
        // An empty return URL never matches. Otherwise both sides are trimmed, lower-cased and
        // stripped of scheme and trailing slashes, and a substring test decides. So an http page
        // matches an https return URL, and a query string after it does not stop the match.
        if (TextUtils.isEmpty(merchantReturnUrl)
                || !PaymentUtils.toComparableUrl(url).contains(PaymentUtils.toComparableUrl(merchantReturnUrl))) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Without a query string, status stays null and the branch below treats the return as a
        // cancel.
        String status = uri.getEncodedQuery() == null ? null : uri.getQueryParameter("TxnStatus");
        // Only an all-digit TxnStatus is parsed: "0" gives result 0, while "-1", "abc" or a
        // missing value end as a buyer cancel with -999.
        if (!TextUtils.isEmpty(status) && TextUtils.isDigitsOnly(status)) {
            finish(Integer.parseInt(status), uri.getQueryParameter("TxnMessage"), PaymentUtils.getResultData(uri));
        } else {
            exitPayment();
        }
    }

    /**
     * The flag is set before the view gets the Intent built from status, message and raw data.
     */
    private void finish(int status, String message, String data) {
        finished = true;
        view.finishWithResult(status, PaymentUtils.buildResultIntent(status, message, data));
    }
}
