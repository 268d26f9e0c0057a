/*
 * Callbacks the interactors use to drive the payment screen; PaymentPresenter implements them and
 * relays each one to a PaymentView.
 */
package payment.host;

import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import base.BaseView;

interface HostView extends BaseView {

    void closeWebView(WebView webView);

    void showPage(WebView webView);

    void showLoading();

    void finishWithResult(int i, Intent start, boolean b);

    void onTimerStarted();

    void handleSslError(SslErrorHandler handler);

    void onPageLoaded(WebView webView);

    void showPaymentScreen();

    void onPaymentTimeout();

    void queryPaymentStatus();
}
