package com.telrolia.framework.helpers.webview;

import android.webkit.WebView;

public interface UrlLoadInterceptManager {

    /**
     * Returns true when an interceptor handled the URL and the web view must not load it.
     */
    boolean interceptUrlLoading(WebView view, String url);
}
