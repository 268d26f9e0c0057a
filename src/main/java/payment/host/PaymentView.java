/*
 * Receives the results and UI requests that PaymentPresenter relays from the interactors.
 */
package payment.host;

import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface PaymentView {
    void onNoInternet();

    void finishFlow();

    void onTimerStarted();

    void onReturnUrl(String returnUrl);

    void onRetryStatus();

    void showPage(WebView webView);

    void closeWebView(WebView webView);

    void showProgress();

    /**
     * Gets the status code, the result Intent from PaymentUtils.buildResultIntent, and the
     * TriggerReturnURL setting or false.
     */
    void finishWithResult(int i, Intent start, boolean b);

    void onPaymentCancelled();

    void showMasterpassExitWarning();

    void handleSslError(SslErrorHandler handler);

    void sendResultData(String resultData);

    void onPageLoaded(WebView webView);

    void showTimeout();
}
