/*
 * Hosts a payment web flow in a WebView and connects it to a PaymentPresenter, which drives the
 * flow and calls back through the PaymentView methods implemented here. onCreate reads the intent
 * extras and normalizes them. It then either starts CardEntryActivity for a result, or wires the
 * WebView and presenter via setupPayment. PageClient forwards page events to the presenter and
 * swaps the merchant return URL for a local asset page. Injected scripts report the cancel link
 * and form contents back through JsBridge. The fields interrupted, currentUrl and cancelUrl are
 * shared between WebView callbacks, bridge calls and the exit dialog.
 */
package com.obsaria.sdk.payment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obsaria.sdk.PaymentBaseActivity;

import payment.host.PaymentPresenter;
import payment.host.PaymentView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import res.Strings;
import util.AppLog;
import util.PaymentUtils;

public class PaymentActivity extends PaymentBaseActivity implements PaymentView {

    private static final String LOG = "PaymentActivity";
    PaymentPresenter paymentController;
    /**
     * Set to true only by showProgress and never cleared here; after that, onPageFinished stops
     * updating currentUrl and stops notifying the presenter.
     */
    private boolean interrupted = false;
    private Bundle paymentArgs;
    /**
     * Normalized in setupPayment and matched as a substring against every intercepted request URL.
     */
    private String merchantReturnUrl = "";
    /**
     * Last URL whose load finished before interruption; passed to the presenter when the user
     * confirms exit.
     */
    private String currentUrl = "";
    /**
     * Filled from the page's acancel link through JsBridge.getCancelURL; stays empty if no page
     * has that element.
     */
    private String cancelUrl = "";
    /**
     * When true, requests to the merchant return URL are not intercepted and load normally.
     */
    private boolean triggerReturnUrl;
    /**
     * Collects each input of the first form as name to value. Because the loop runs from the last
     * input to the first, the earliest input wins for a duplicate name: two inputs named A with
     * values x then y give {"A":"x"}. Returns '' when there is no form.
     */
    String formToJsonScript = "function convertFormToJson() {"
                                + "if (typeof document.forms[0] != \"undefined\") {"
                                    + "var inputs = document.forms[0].getElementsByTagName('input');"
                                    + "var resultObj = {};"
                                    + "for (var i = inputs.length - 1; i >= 0; i--) {"
                                    + "resultObj[inputs[i].name] = inputs[i].value;"
                                    + "}"
                                    + "return JSON.stringify(resultObj);"
                                    + "} return ''"
                            + "}";

    /**
     * Ignores its formName argument and returns the inner HTML of the first form, or '' when the
     * page has no form.
     */
    String formContentScript = "function getFormContent(formName) {"
                                + "var form = document.forms[0];"
                                    + "if (typeof form != \"undefined\") {"
                                    + "return form.innerHTML;"
                                    + "}"
                                + "return '';"
                            + "}";

    /**
     * Looks the form up by its name attribute, taking the first match, so a page with several
     * same-named elements reads only the first.
     */
    String formContentByNameScript = "function getFormContent(formName) {"
                                        + "var form = document.getElementsByName(formName)[0];"
                                            + "if (typeof form != \"undefined\") {"
                                            + "return form.innerHTML;"
                                            + "}"
                                        + "return '';"
                                    + "}";

    /**
     * document.forms[formName] resolves by name or id; the duplicate-name rule of formToJsonScript
     * applies here too.
     */
    String formToJsonByNameScript = "function convertFormToJson(formName) {"
                                        + "if (typeof document.forms[formName] != \"undefined\") {"
                                            + "var inputs = document.forms[formName].getElementsByTagName('input');"
                                            + "var resultObj = {};"
                                            + "for (var i = inputs.length - 1; i >= 0; i--) {"
                                            + "resultObj[inputs[i].name] = inputs[i].value;"
                                            + "}"
                                            + "return JSON.stringify(resultObj);"
                                            + "} return ''"
                                    + "}";

    /**
     * Replaces window.close so that closing a window navigates to the close_pop scheme URL
     * instead.
     */
    String closePopupScript =
            "window.close = function (close) {" +
                "return function (url, name, features){" +
                    "return window.location = \"eghl:close_pop\";" +
                "};" +
            "}(window.open);";
    /**
     * Loaded on each page load; reports the acancel href only when that element exists, so
     * cancelUrl keeps its previous value otherwise.
     */
    String cancelUrlScript = "javascript:" +
            "if (document.getElementById(\"acancel\") !== null) {" +
            " window.HtmlViewer.getCancelURL(document.getElementById(\"acancel\").href) };";
    /**
     * Loading this only defines onLoadJs; the bridge call happens when something later invokes
     * onLoadJs with a flag.
     */
    String onLoadScript = "javascript: " +
                "function onLoadJs(isSupport) { " +
                    "window.HtmlViewer.closeSupportMultipleWindow(isSupport); " +
            "}";
    /**
     * Filled from the arguments in setupPayment, falling back to string resources when empty.
     */
    String exitTitle = "";
    String exitMessage = "";
    /**
     * True while CardEntryActivity is open and setupPayment has not yet run, so paymentController
     * may still be null; onDestroy uses it to avoid touching the presenter.
     */
    private boolean cardEntryShown = false;
    /**
     * Set in onCreate before any setupPayment call, because configureWebView reads it.
     */
    private boolean multiWindowEnabled = false;
    /**
     * Decided only on the non-card path in onCreate; it chooses between sending checkout data and
     * a network check, and which form scripts are injected.
     */
    private boolean emandateMode = false;
    private boolean emandateLive = false;

    /**
     * Runs from onCreate, or from onActivityResult with the card entry's returned extras. The
     * presenter must exist before configureWebView, because PageClient callbacks use it as soon as
     * loading starts.
     */
    private void setupPayment(Bundle args) {
        paymentController = new PaymentPresenter(this, this, args);
        configureWebView();
        exitTitle = args.getString("ExitTitle");
        exitMessage = args.getString("ExitMessage");
        triggerReturnUrl = args.getBoolean("TriggerReturnURL");
        // Normalized once here so each intercepted URL can be compared against the same form.
        merchantReturnUrl = PaymentUtils.normalizeUrl(args.getString("MerchantReturnURL"));
        if (TextUtils.isEmpty(exitTitle)) {
            exitTitle = getResources().getString(Strings.eghl_cancel_dialog_title);
        }
        if (TextUtils.isEmpty(exitMessage)) {
            exitMessage = getResources().getString(Strings.eghl_cancel_dialog_message);
        }
        if (emandateMode){
            paymentController.sendCheckoutData();
        } else {
            paymentController.checkNetwork();
        }
    }

    /**
     * The bridge is registered as HtmlViewer, the name every injected script calls.
     */
    private void configureWebView() {
        getWebView().setWebViewClient(new PageClient());
        getWebView().addJavascriptInterface(new JsBridge(), "HtmlViewer");
        getWebView().getSettings().setBuiltInZoomControls(true);
        getWebView().getSettings().setSupportZoom(true);
        getWebView().getSettings().setDisplayZoomControls(false);
        getWebView().getSettings().setSupportMultipleWindows(multiWindowEnabled);
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLog.info(LOG, "onPageFinished: " + url);
            AppLog.info(LOG, "onPageFinished: interrupt:" + interrupted);

            // Once showProgress has run, later page completions are ignored so the presenter gets
            // no further page events.
            if (interrupted) {
                return;
            }
            currentUrl = url;
            paymentController.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            AppLog.error(LOG, "onReceivedError: " + errorCode + ":: description: " + description);
            paymentController.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {
            AppLog.error(LOG, "onReceivedSSLError: " + error.toString());
            paymentController.onSslError(view, handler, error);
        }

        /**
         * Overload used by older WebView versions; a match returns a fixed "In progress..." page
         * so the merchant page is never loaded inside the WebView.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (!triggerReturnUrl) {
                if (PaymentUtils.toComparableUrl(url).contains(PaymentUtils.toComparableUrl(merchantReturnUrl))) {
                    return buildResponse(new StringBufferInputStream("In progress..."));
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs for every request before any URL check, on the WebView's background thread
            // rather than the UI thread.
            paymentController.setReturnUrlDisabled(true);
            if (!triggerReturnUrl) {
                if (PaymentUtils.toComparableUrl(request.getUrl().toString()).contains(PaymentUtils.toComparableUrl(merchantReturnUrl))) {
                    // Called off the UI thread; this is why finishWithResult and
                    // injectFormScriptsSafely check the current looper.
                    paymentController.handleReturnUrl(view, request.getUrl().toString());
                    // The bundled sdk.html is served in place of the merchant page.
                    return loadSdkPage();
                }

            }
            return super.shouldInterceptRequest(view, request);
        }

        private WebResourceResponse buildResponse(InputStream stream) {
            return new WebResourceResponse("text/html", "UTF-8", stream);
        }

        /**
         * Returns null when the asset cannot be opened, which makes the WebView load the original
         * request itself.
         */
        private WebResourceResponse loadSdkPage() {
            try {
                return buildResponse(getAssets().open("sdk.html"));
            } catch (IOException e) {
            }
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            paymentController.onPageStarted(view, url);
        }

    }


    /**
     * WebView methods must run on the UI thread, so calls from other threads are posted. The
     * posted task uses getWebView() rather than the view argument.
     */
    private void injectFormScriptsSafely(final WebView view) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Current Thread is Main Thread.
            AppLog.error(LOG, "Run js w/d thread");
            injectFormScripts(view);
        } else {
            AppLog.error(LOG, "Run js In thread");
            view.post(new Runnable() {
                @Override
                public void run() {
                    injectFormScripts(getWebView());
                }
            });
        }
    }

    /**
     * Results arrive asynchronously through JsBridge.getResult as (JSON of inputs, form HTML). The
     * emandate flow reads the first form, while the others read the form named frmProcessPayment.
     */
    private void injectFormScripts(WebView view) {
        if (emandateMode){
            view.loadUrl("javascript: " +
                    formToJsonScript + ";" + formContentScript +
                    ";window.HtmlViewer.getResult(convertFormToJson(), getFormContent())"
            );
        } else {
        view.loadUrl("javascript: " +
                formToJsonByNameScript + ";" + formContentByNameScript +
                ";window.HtmlViewer.getResult(convertFormToJson('frmProcessPayment'), getFormContent('frmProcessPayment'))"
        );
        }
        view.clearCache(true);
    }

    /**
     * Locale.ENGLISH keeps the decimal separator a dot whatever the device locale. With pattern
     * 0.00, "10" becomes "10.00" and "3.456" becomes "3.46". Amount and TokenType must be present,
     * and a non-empty Amount must parse as a double.
     */
    private void normalizeArguments() {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.applyPattern("0.00");
        if (paymentArgs.getString("Amount").length() > 0) {
            paymentArgs.putString("Amount",
                    formatter.format(Double.parseDouble(paymentArgs.getString("Amount"))));
        }

        // For an SOP token, CustIP is filled with the PaymentID value when a token is given and
        // CustIP is empty; Token and CustIP must then be present.
        if (paymentArgs.getString("TokenType").equalsIgnoreCase("SOP")) {
            if (!paymentArgs.getString("Token").isEmpty() && paymentArgs.getString("CustIP").isEmpty()) {
                paymentArgs.putString("CustIP", paymentArgs.getString("PaymentID"));
            }
        }

        // getBoolean returns false for a missing key, so both fields are added only on explicit
        // consent.
        if(paymentArgs.getBoolean("CustConsent")) {
            paymentArgs.putString("CustOCP", "ON");
            paymentArgs.putString("PMEntry", "1");
        }

    }

    /**
     * All arguments, including the normalized amount, are passed to the card entry screen;
     * onActivityResult does not check the request code.
     */
    private void openCardEntry(Bundle args, Activity activity) {
        Intent intent = new Intent(activity, CardEntryActivity.class);
        intent.putExtras(args);
        activity.startActivityForResult(intent, 322);

    }

    /**
     * Continue lets the WebView proceed past the certificate error and Cancel aborts that load.
     */
    @Override
    public void handleSslError(final SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
        builder.setTitle(Strings.eghl_ssl_error_dialog_title);
        builder.setMessage(Strings.eghl_ssl_error_dialog_message);
        DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        };
        builder.setPositiveButton("Continue", continueListener);
        builder.setNegativeButton("Cancel", cancelListener);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Posts the JSON bytes as the request body to the enrollment endpoint; emandateLive selects
     * the second host.
     */
    @Override
    public void sendResultData(String json) {
        String enrollmentUrl = "https://secure2pay.gateway.example/eMandateAPI/eMandate/Enrollment";
        if (emandateLive){
            enrollmentUrl = "https://pay.gateway.example/eMandateAPI/eMandate/Enrollment";
        }
        getWebView().postUrl(enrollmentUrl, json.getBytes());
    }

    /**
     * Sets interrupted before showing the overlay, so page loads from here on no longer reach the
     * presenter.
     */
    @Override
    public void showProgress() {
        interrupted = true;
        showStatusOverlay();
        getStatusText().setText(Strings.eghl_verification_message);
    }

    @Override
    public void showTimeout() {
        Toast.makeText(this, "Payment expired.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back. Exit hands the last
     * finished URL and the cancel link to the presenter, while Cancel only logs.
     */
    @Override
    public void onTimerStarted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(exitTitle);
        builder.setMessage(exitMessage);
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                paymentController.onNavigation(currentUrl, cancelUrl);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                AppLog.info(LOG, "onCancel back confirmation : ");
            }
        });
        builder.create().show();
    }

    /**
     * Any result code other than -999 restarts the web flow with the extras returned by the card
     * entry. A result of -999 is passed straight back to this activity's caller, and the activity
     * finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.info(LOG, "Payment Activity-onActivityResult: " + requestCode);
        if (resultCode != -999) {
            cardEntryShown = false;
            setupPayment(data.getExtras());
        } else {
            setResult(-999, data);
            finish();
        }
    }

    /**
     * PaymentGateway, PymtMethod and TransactionType must be present, and normalizeArguments runs
     * before either branch so both paths see the formatted values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        paymentArgs = i.getExtras();
        // Multiple windows are enabled only when PaymentGateway equals one fixed gateway URL,
        // ignoring case.
        multiWindowEnabled = paymentArgs.getString("PaymentGateway").equalsIgnoreCase("https://securepay.gateway.example/ipg/payment.aspx");
        boolean cardPageEnabled = paymentArgs.getBoolean("cardPageEnabled");
        String paymentMethod = paymentArgs.getString("PymtMethod");
        String emandateCheck = paymentArgs.getString("TransactionType");
        normalizeArguments();
        if (cardPageEnabled && paymentMethod.equalsIgnoreCase("cc")) {
            openCardEntry(paymentArgs, this);
            cardEntryShown = true;
        } else {
            emandateMode = emandateCheck.equalsIgnoreCase("emandate01");
            // True when eMandateGateway equals one fixed enrollment URL, ignoring case;
            // sendResultData then posts to the other host.
            emandateLive = paymentArgs.getString("eMandateGateway").equalsIgnoreCase("https://secure2pay.gateway.example/eMandateAPI/eMandate/Enrollment");
            setupPayment(paymentArgs);
        }

    }

    /**
     * When the card entry is still showing, the presenter was never created, so only the WebView
     * cache is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!cardEntryShown) {
            paymentController.releaseResources();
        } else {
            getWebView().clearCache(true);
        }
    }

    /**
     * From a background thread, stopLoading is posted and runs after setResult and finish have
     * already been called.
     */
    @Override
    public void finishWithResult(int statusCode, Intent data, boolean skipStopLoading) {
        AppLog.info(LOG, "finish: " + skipStopLoading);
        if (!skipStopLoading) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                getWebView().stopLoading();

            } else {
                getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        getWebView().stopLoading();
                    }
                });
            }
        }
        setResult(statusCode, data);
        finish();
    }

    private void loadCancelScript(WebView view) {
        view.loadUrl(cancelUrlScript);
    }

    /**
     * Loads whatever URL the presenter chose after handling the return URL.
     */
    @Override
    public void onReturnUrl(String authUrl) {
        getWebView().loadUrl(authUrl);
    }

    @Override
    public void onNoInternet() {
        Toast.makeText(this, Strings.eghl_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Defines onLoadJs in the current page so that page script can switch multiple-window support.
     */
    @Override
    public void showPage(WebView view) {
        view.loadUrl(onLoadScript);
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread; WebView settings are
     * changed only through runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void getCancelURL(String cancelLink) {
            AppLog.info(LOG, "cancelURL read: " + cancelLink);
            // Written from the bridge thread and read later by the exit dialog's Exit button.
            cancelUrl = cancelLink;
        }

        @JavascriptInterface
        public void getResult(String html, String html2) {
            AppLog.info(LOG, "content read: " + html + " content " + html2);
            // First argument is the JSON of form inputs and second is the form HTML, as produced
            // by injectFormScripts.
            paymentController.onPaymentResponse(html, html2);
        }

        @JavascriptInterface
        public void closeSupportMultipleWindow(final boolean isSupport) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().getSettings().setSupportMultipleWindows(isSupport);
                    AppLog.info(LOG, "closeSupportMultipleWindow: " + isSupport);
                }
            });
        }
    }

    @Override
    public void finishFlow() {
        hideStatusOverlay();
    }

    @Override
    public void onPaymentCancelled() {
    }

    /**
     * The cancel script is re-run on every load the presenter reports, so cancelUrl follows the
     * latest page that has the link.
     */
    @Override
    public void onPageLoaded(WebView view) {
        loadCancelScript(view);
    }

    /**
     * super is not called, so back never closes the activity directly; it only asks the presenter
     * to hide its progress dialog.
     */
    @Override
    public void onBackPressed() {
        paymentController.hideProgressDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRetryStatus() {
        Toast.makeText(this, Strings.eghl_prevent_back_toast_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMasterpassExitWarning() {
        Toast.makeText(this, Strings.eghl_masterpass_prevent_exit, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closing is done by reading the form result; the presenter receives it in onPaymentResponse.
     */
    @Override
    public void closeWebView(final WebView webView) {
        injectFormScriptsSafely(webView);
    }
}
