/*
 * Records each URL passed to track against its WebView, in call order, and hands out copies of
 * that list. One static map, locked on itself, is shared by every instance and by the static
 * reader.
 */
package web;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import util.AppLog;

/** Keeps the pages each payment WebView has started, in order. */
public class WebViewTracker {

    /**
     * Weak keys: a WebView's list is dropped once nothing else holds that WebView.
     */
    private static final Map<WebView, List<String>> visited = new WeakHashMap<>();

    public void track(WebView webView, String url) {
        synchronized (visited) {
            List<String> urls = visited.get(webView);
            if (urls == null) {
                urls = new ArrayList<>();
                visited.put(webView, urls);
            }
            urls.add(url);
        }
        AppLog.info("WebViewTracker", "page " + url);
    }

    public static List<String> visitedUrls(WebView webView) {
        synchronized (visited) {
            List<String> urls = visited.get(webView);
            // Returns a copy, so pages tracked later never change a list already handed out.
            return urls == null ? Collections.<String>emptyList() : new ArrayList<>(urls);
        }
    }
}
