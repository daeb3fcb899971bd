/*
 * Shows the game page in a web view inflated from the game_view layout, with JavaScript turned on.
 * Each link the page follows is first offered to the UrlLoadInterceptManager. Page start, finish,
 * error and history updates go to every registered GameViewStateListener in the order the
 * listeners were added. A private WebViewClient keeps loading state for this view, so a page that
 * moved on to another URL before finishing is reported as a redirect.
 */
package com.telrolia.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telrolia.framework.R;
import com.telrolia.framework.helpers.webview.UrlLoadInterceptManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Hosts the game page in a TelroliaWebView. Links go through the URL interceptors first, and page
 * loading is reported to the GameViewStateListeners.
 */
public class GameView extends FrameLayout {

    private final WebView mWebView;
    private final UrlLoadInterceptManager mUrlLoadInterceptManager;
    /**
     * Listeners cannot be removed, and a listener added twice receives each callback twice.
     */
    private final List<GameViewStateListener> mViewStateListeners = new ArrayList<GameViewStateListener>();

    @SuppressLint("SetJavaScriptEnabled")
    @Inject
    public GameView(Context context, UrlLoadInterceptManager urlLoadInterceptManager) {
        super(context);
        this.mUrlLoadInterceptManager = urlLoadInterceptManager;
        // The layout is attached to this view, so the web view can only be looked up after this
        // call.
        LayoutInflater.from(context).inflate(R.layout.game_view, this);
        mWebView = (WebView) findViewById(R.id.gameWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new GameWebViewClient());
    }

    public void addViewStateListener(GameViewStateListener listener) {
        mViewStateListeners.add(listener);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void reload() {
        mWebView.reload();
    }

    private class GameWebViewClient extends WebViewClient {

        /**
         * Set while a page is loading; a link the web view follows meanwhile makes that
         * page a redirect.
         */
        private boolean mLoading;
        private boolean mRedirect;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the web view not to load the URL, so an intercepted link never
            // counts as a redirect. For example, a link that is not intercepted and is followed
            // while page A is still loading sets mRedirect, and A's finish is then reported with
            // isRedirect true.
            boolean isIntercepted = mUrlLoadInterceptManager.interceptUrlLoading(view, url);
            if (mLoading && !isIntercepted) {
                mRedirect = true;
            }
            return isIntercepted;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoading = true;
            for (GameViewStateListener listener : mViewStateListeners) {
                listener.onViewLoadingStarted(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The flag is read before both flags are cleared, so listeners get this load's value
            // and the next page starts fresh.
            boolean isRedirect = mRedirect;
            mLoading = false;
            mRedirect = false;
            for (GameViewStateListener listener : mViewStateListeners) {
                listener.onViewLoadingFinished(view, url, isRedirect);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            for (GameViewStateListener listener : mViewStateListeners) {
                // Listeners receive the failing URL before the description, the reverse of this
                // callback's order, and the error code is dropped.
                listener.onReceivedError(view, failingUrl, description);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            for (GameViewStateListener listener : mViewStateListeners) {
                listener.onUpdateVisitedHistory(view, url, isReload);
            }
        }
    }
}
