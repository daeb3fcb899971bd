package com.telrolia.framework.widget;

import android.webkit.WebView;

/**
 * Page loading callbacks of the GameView.
 */
public interface GameViewStateListener {

    void onViewLoadingStarted(WebView view, String url);

    /**
     * isRedirect is true when the page was left for another URL before it finished.
     */
    void onViewLoadingFinished(WebView view, String url, boolean isRedirect);

    void onReceivedError(WebView view, String url, String description);

    void onUpdateVisitedHistory(WebView view, String url, boolean isReload);
}
