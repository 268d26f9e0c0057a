/*
 * Listens for Custom Tabs navigation events and logs each one through Timber. When the tab reports
 * it has been hidden, it asks the owning activity's view model to finish.
 */
package io.nordario.app.component.webview.presentation;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import io.nordario.app.library.common.timber.Timber;

public final class WebViewNavigationCallback extends CustomTabsCallback {

    public final WebViewActivity activity;

    public WebViewNavigationCallback(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        Timber.INSTANCE.d("CustomTabsCallback.onNavigationEvent(" + navigationEvent + ")");

        // Navigation event 6: the custom tab has been hidden
        if (navigationEvent == 6) {
            // Only this event ends the flow; any other event code is logged and ignored.
            activity.getViewModel().requestFinish();
        }
    }
}
