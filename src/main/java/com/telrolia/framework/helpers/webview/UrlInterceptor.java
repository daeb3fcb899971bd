package com.telrolia.framework.helpers.webview;

import android.webkit.WebView;

/**
 * Takes over the loading of the URLs it is applicable to. Interceptors are ordered by priority.
 */
public interface UrlInterceptor extends Comparable<UrlInterceptor> {

    int getPriority();

    boolean isApplicable(String url);

    /**
     * Returns true when the URL was handled and the web view must not load it.
     */
    boolean intercept(WebView view, String url);

    /**
     * Whether the interceptors after this one are skipped once this one has run.
     */
    boolean stopProcessing();
}
