/*
 * Connects a PaymentView to the two interactors, which are built on the same Bundle. WebView
 * events go to HostInteractor, and navigation and page results go to PaymentInteractor, each
 * receiving this presenter as its HostView. Callbacks from both are relayed to the view, mostly
 * one to one, though several land on differently named view methods. Beyond the view, the bundle
 * and the interactors, the presenter keeps no state.
 */
package payment.host;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import base.Presenter;
import util.PaymentUtils;

public class PaymentPresenter implements HostView {

    private PaymentView view;
    private Bundle bundle;
    private PaymentInteractor paymentInteractor;
    private Presenter<HostView> hostInteractor;

    public PaymentPresenter(PaymentView view, Context context, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
        paymentInteractor = new PaymentInteractorImpl(context, bundle);
        hostInteractor = new HostInteractor(context, bundle);
    }

    /**
     * Resets the completed flag of the payment interactor and cancels any payment timer.
     */
    public void releaseResources() {
        paymentInteractor.cleanUp();
        hostInteractor.cleanUp();
    }

    @Override
    public void onNoInternet() {
        view.onNoInternet();
        // After the view is notified, the flow ends with status -5454.
        Intent start = PaymentUtils.buildResultIntent(-5454, "No Internet connection", "");
        view.finishWithResult(-5454, start, false);
    }

    @Override
    public void onPaymentTimeout() {

        // markCancelled runs before the query so that navigation during the query only shows
        // loading and starts no second query.
        paymentInteractor.markCancelled();
        queryPaymentStatus();
        view.showTimeout();
    }

    @Override
    public void queryPaymentStatus() {
        paymentInteractor.startPaymentRequest(bundle, this);
        view.showProgress();
    }

    @Override
    public void onReturnUrl(String url) {
        view.onReturnUrl(url);
    }

    @Override
    public void sendResultData(String data) {
        view.sendResultData(data);
    }

    @Override
    public void showPage(WebView webView) {
        view.showPage(webView);
    }

    @Override
    public void closeWebView(WebView webView) {
        view.closeWebView(webView);
    }

    @Override
    public void finishFlow() {
        view.finishFlow();
    }

    @Override
    public void onTimerStarted() {
        // Relays onTimerStarted to view.onPaymentCancelled; the other renamed relays are
        // showLoading to onRetryStatus, showPaymentScreen to showMasterpassExitWarning and
        // hideProgressDialog to onTimerStarted.
        view.onPaymentCancelled();
    }

    @Override
    public void handleSslError(SslErrorHandler handler) {
        view.handleSslError(handler);
    }

    @Override
    public void finishWithResult(int i, Intent start, boolean b) {
        view.finishWithResult(i, start, b);
    }

    @Override
    public void showLoading() {
        view.onRetryStatus();
    }

    @Override
    public void showPaymentScreen() {
        view.showMasterpassExitWarning();
    }

    @Override
    public void onPageLoaded(WebView webView) {
        view.onPageLoaded(webView);
    }

    public void hideProgressDialog() {
        view.onTimerStarted();
    }

    public void sendCheckoutData() {
        hostInteractor.sendCheckoutData(this);
    }

    public void onNavigation(String url, String arg) {
        // url and arg reach handleNavigation as the current URL and the return URL.
        paymentInteractor.handleNavigation(this, url, arg);
    }

    public void onPageFinished(WebView webView, String s) {
        // HostInteractor runs first, then resumeAfterCancel, which ends MPE mode and delivers any
        // pending cancel.
        hostInteractor.onPageFinished(webView, s, bundle, this);
        paymentInteractor.resumeAfterCancel(this);
    }

    public void onPageStarted(WebView webView, String s) {
        hostInteractor.onPageStarted(webView, s, bundle, this);
    }

    public void handleReturnUrl(WebView webView, String url) {
        hostInteractor.handleReturnUrl(webView, url, bundle, this);

    }

    public void onPaymentResponse(String s, String arg) {
        // s is tried as JSON first, and arg as HTML form content.
        paymentInteractor.parseResponse(s, arg, this);
    }

    public void onReceivedError(WebView wv, int errorCode, String description, String url) {
        hostInteractor.onReceivedError(wv, errorCode, description, url, bundle, this);
    }

    public void onSslError(WebView mWebView, SslErrorHandler handler, SslError error) {
        hostInteractor.onSslError(mWebView, handler, error, bundle, this);
    }

    public void checkNetwork() {
        hostInteractor.checkNetwork(this);
    }

    public void setReturnUrlDisabled(boolean b) {
        hostInteractor.setReturnUrlDisabled(b);
    }
}
