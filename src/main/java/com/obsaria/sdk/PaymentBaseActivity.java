/*
 * Sets up the shared payment screen. onCreate inflates the layout, finds the web view, overlay and
 * status text, and turns on JavaScript and DOM storage. Subclasses then load pages through
 * getWebView and show or hide the overlay.
 */
package com.obsaria.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import res.Ids;
import res.Layouts;

/**
 * Base of the payment screens: a WebView under a status overlay (spinner and text) that shows
 * while the first page loads.
 */
public abstract class PaymentBaseActivity extends Activity {

    private WebView webView;
    private View statusOverlay;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.eghl_activity_payment_base);
        // If the layout lacks one of these ids, the field stays null and a later use throws
        // NullPointerException.
        webView = findViewById(Ids.eghl_web_view);
        statusOverlay = findViewById(Ids.eghl_status_overlay);
        statusText = findViewById(Ids.eghl_status_text);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public WebView getWebView() {
        return webView;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public void showStatusOverlay() {
        statusOverlay.setVisibility(View.VISIBLE);
    }

    public void hideStatusOverlay() {
        // GONE also frees the overlay's layout space, unlike INVISIBLE.
        statusOverlay.setVisibility(View.GONE);
    }

    /**
     * Has the same effect as hideStatusOverlay.
     */
    public void dismissLoading() {
        hideStatusOverlay();
    }
}
