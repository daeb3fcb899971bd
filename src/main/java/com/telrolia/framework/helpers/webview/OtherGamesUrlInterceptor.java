/*
 * Catches links under a fixed games URL prefix and keeps them out of the WebView. If the
 * PublishStore maps the URL to a game package, the installed game is launched or its store page
 * opened; otherwise the URL goes to an external ACTION_VIEW handler.
 */
package com.telrolia.framework.helpers.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.telrolia.framework.R;
import com.telrolia.framework.store.GameStoreId;
import com.telrolia.framework.store.PublishStore;

public class OtherGamesUrlInterceptor extends BaseUrlInterceptor {
    protected static final String URL_PATTERN = "http://games.example/play_game/";

    protected Context context;
    protected PublishStore mPublishStore;

    public OtherGamesUrlInterceptor(Context context, PublishStore publishStore) {
        super(50);
        this.context = context;
        this.mPublishStore = publishStore;
    }

    @Override
    public boolean isApplicable(String url) {
        // The prefix must match, but URLs that start with the play-game URL from resources are
        // left to other interceptors or to the WebView.
        return url.startsWith(URL_PATTERN) && !url.startsWith(context.getString(R.string.prefs_time2play_play_game_url));
    }

    @Override
    public boolean intercept(WebView view, String url) {
        // The base result is ignored, and this method always reports the URL as handled.
        super.intercept(view, url);
        GameStoreId gameStoreId = mPublishStore.findGameStoreIdForUrl(url);
        if (gameStoreId != null) {
            openGameOrStore(gameStoreId);
        }
        else {
            openGameInBrowser(url);
        }
        return true;
    }

    @Override
    public boolean stopProcessing() {
        return false;
    }

    private void openGameOrStore(GameStoreId gameStoreId) {
        // getLaunchIntentForPackage returns null when the package is not installed, which selects
        // the store fallback.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(gameStoreId.getAppPackage());
        if(intent != null) {
            context.startActivity(intent);
        } else {
            mPublishStore.openGameInStore(gameStoreId.getAppPackage());
        }
    }

    private void openGameInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
