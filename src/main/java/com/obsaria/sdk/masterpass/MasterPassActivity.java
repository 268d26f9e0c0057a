package com.obsaria.sdk.masterpass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import mvp.MasterPassPresenter;
import mvp.MasterPassView;

import com.obsaria.sdk.PaymentBaseActivity;

import res.Strings;

import util.AppLog;

/**
 * View side of the MasterPass flow. The presenter decides what to load, how errors are handled and
 * when to exit, and this activity only shows dialogs, toasts and page content.
 */
public class MasterPassActivity extends PaymentBaseActivity implements MasterPassView {

    private static final String TAG = "MasterPassActivity";
    
    private Bundle exitExtras;
    MasterPassPresenter presenter;

    private final String closeWindowScript = "window.close = function (close) {return function (url, name, features){return window.location = \"eghl:close_pop\";};}(window.open);";

    String exitTitle = "", exitMessage = "";

    /**
     * Show warning dialog box and cancel loading on invalid SSL certificate
     *
     * @param handler a SslErrorHandler
     */
    @Override
    public void showSslErrorDialog(final SslErrorHandler handler) {

        // Log error
        AppLog.error(TAG, "onReceivedSSLError: ");

        // Create a confirmation dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Strings.eghl_ssl_error_dialog_title);
        builder.setMessage(Strings.eghl_ssl_error_dialog_message);
        // The dialog can only be closed through Cancel, so handler.cancel() is always reached.
        // There is no proceed button, so a page with an invalid certificate is never loaded.
        builder.setCancelable(false);

        // Cancel loading the failed link
        builder.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });

        // Show the confirmation dialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Return result data and finish itself
     *
     * @param resultCode resultCode to set
     * @param intent data intent to return
     */
    @Override
    public void finishWithResult(int resultCode, Intent intent) {

        // The result is set before finish() so the caller receives it.
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Ask user exit transaction to confirm or cancel
     */
    @Override
    public void showExitDialog() {

        // Create a confirmation dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title and message come from onCreate, so this dialog must not be shown before
        // onCreate has run.
        builder.setTitle(exitTitle);
        builder.setMessage(exitMessage);

        // Exit confirmed
        builder.setPositiveButton("Exit", new AlertDialog.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                presenter.exitPayment();
            }
        });

        // Cancel exit
        builder.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {

            // Cancel only closes the dialog, and the payment page stays as it was.
            public void onClick(DialogInterface dialog, int id) {
                // Do nothing
            }
        });

        // Show the confirmation dialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Called when the activity is first created
     *
     * @param savedInstanceState The activity's previously frozen state, if there was one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Log progress
        AppLog.debug(TAG, "onCreate: ");

        // Get intent data and options
        exitExtras = getIntent().getExtras();

        // Forward WebView events to the presenter
        getWebView().setWebViewClient(new MasterPassWebViewClient());

        // Set confirm exit title and message
        exitTitle = exitExtras.getString("ExitTitle");
        exitMessage = exitExtras.getString("ExitMessage");

        // Use default text if none given
        if (TextUtils.isEmpty(exitTitle)) {
            exitTitle = getResources().getString(Strings.eghl_cancel_dialog_title);
        }

        if (TextUtils.isEmpty(exitMessage)) {
            exitMessage = getResources().getString(Strings.eghl_cancel_dialog_message);
        }

        // Prepare presenter
        presenter = new MasterPassPresenter(this, this, exitExtras);
        presenter.start();
    }

    /**
     * Called by system when configuration changed
     *
     * @param newConfig new system configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Show toast message on no internet
     */
    @Override
    public void showNoInternetMessage() {

        Toast.makeText(this, Strings.eghl_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Load an HTML string in WebView
     *
     * @param html HTML string to load
     */
    @Override
    public void loadHtml(String html) {
        getWebView().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Let the presenter handle the back button
     */
    @Override
    public void onBackPressed() {

        // super is not called, so Back never finishes the activity directly; the presenter
        // decides, usually through showExitDialog.
        presenter.onBackPressed();
    }

    /**
     * MasterPassWebViewClient for MasterPassActivity
     */
    class MasterPassWebViewClient extends WebViewClient {

        /**
         * Default constructor
         */
        MasterPassWebViewClient() {

            // Do nothing
        }

        /**
         * Called as each page load is finished on the webview client
         *
         * @param view The WebView that is initiating the callback.
         * @param url Url of newly loaded page
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // Notify presenter
            presenter.onPageFinished(view, url);
        }

        /**
         * Called as each page load is started on the webview client
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     Url of newly loaded page
         * @param favicon Bitmap of the favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Notify presenter
            presenter.onPageStarted(view, url);
        }

        /**
         * Return if webview failed to load Url
         *
         * @param view WebView
         * @param errorCode error code
         * @param description description text
         * @param failingUrl url that failed
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Notify presenter to handle failing Url
            presenter.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Return if link has SSL error
         *
         * @param view WebView
         * @param handler SSL error handler
         * @param error SSL error intercepted
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Notify presenter to handle SSL error
            presenter.onReceivedSslError(view, handler, error);
        }
    }
}
