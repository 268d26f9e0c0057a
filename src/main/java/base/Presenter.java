/*
 * Declares the callbacks a payment host forwards from its WebView: page start and finish, return
 * URLs, load and SSL errors, plus network checks, cleanup and checkout data. Each page event also
 * gets the WebView, a Bundle and the view.
 */
package base;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** Web-page events of the payment host, handled for a view of type V. */
public interface Presenter<V> {

    void handleReturnUrl(WebView webView, String url, Bundle bundle, V view);

    void onPageFinished(WebView webView, String url, Bundle bundle, V view);

    void onPageStarted(WebView webView, String url, Bundle bundle, V view);

    void onReceivedError(WebView webView, int errorCode, String errorMsg, String failingUrl, Bundle bundle, V view);

    void onSslError(WebView webView, SslErrorHandler handler, SslError error, Bundle bundle, V view);

    void checkNetwork(V view);

    void cleanUp();

    void setReturnUrlDisabled(boolean disabled);

    void sendCheckoutData(V view);
}
