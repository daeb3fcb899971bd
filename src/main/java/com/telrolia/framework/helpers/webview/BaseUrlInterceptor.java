/*
 * Holds a fixed priority and gives subclasses defaults: intercept only logs the URL and returns
 * false, and stopProcessing returns true.
 */
package com.telrolia.framework.helpers.webview;

import android.webkit.WebView;

import de.akquinet.android.androlog.Log;

/**
 * Higher priorities run first. An applicable interceptor stops the chain unless it says
 * otherwise.
 */
public abstract class BaseUrlInterceptor implements UrlInterceptor {

    private final int mPriority;

    public BaseUrlInterceptor(int priority) {
        this.mPriority = priority;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public boolean intercept(WebView view, String url) {
        Log.i(getClass().getSimpleName() + " intercepted " + url);
        // Returns false so the URL still loads. The interceptors that extend this call it for the
        // log line and then return true themselves.
        return false;
    }

    @Override
    public boolean stopProcessing() {
        return true;
    }

    @Override
    public int compareTo(UrlInterceptor another) {
        // Sorts in descending order: comparing this=10 with another=50 gives 40, so the priority
        // 50 interceptor sorts first.
        return another.getPriority() - mPriority;
    }
}
