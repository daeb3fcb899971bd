package com.telrolia.framework.store;

import android.content.Context;
import android.os.Looper;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import de.akquinet.android.androlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds games in the published games config, {"games": [{"url", "package", "store_id"}, ...]}.
 * A store made on the main thread requests the config at once and finds nothing until it
 * arrives; off the main thread a lookup reads the config first if it has none yet.
 */
public abstract class AbstactStore implements PublishStore {

    protected Context mContext;

    private List<GameStoreId> mGames;

    public AbstactStore(Context context) {
        this.mContext = context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new AQuery(context).ajax(getPublishedGamesConfigUrl(), JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    readPublishedGamesConfig(json, status);
                }
            });
        }
    }

    private List<GameStoreId> getGames() {
        if (mGames == null && Looper.myLooper() != Looper.getMainLooper()) {
            AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>();
            callback.url(getPublishedGamesConfigUrl()).type(JSONObject.class);
            new AQuery(mContext).sync(callback);
            readPublishedGamesConfig(callback.getResult(), callback.getStatus());
        }
        return mGames == null ? Collections.<GameStoreId>emptyList() : mGames;
    }

    private void readPublishedGamesConfig(JSONObject config, AjaxStatus status) {
        if (config == null) {
            Log.e("Failed to load published games config, code: " + status.getCode());
            return;
        }
        List<GameStoreId> games = new ArrayList<GameStoreId>();
        JSONArray gamesArray = config.optJSONArray("games");
        for (int i = 0; gamesArray != null && i < gamesArray.length(); i++) {
            JSONObject game = gamesArray.optJSONObject(i);
            if (game != null) {
                games.add(new GameStoreId(game.optString("url"), game.optString("package"), game.optString("store_id")));
            }
        }
        mGames = games;
    }

    @Override
    public GameStoreId findGameStoreIdForUrl(String url) {
        for (GameStoreId game : getGames()) {
            if (url.startsWith(game.getGameUrl())) {
                return game;
            }
        }
        return null;
    }

    /**
     * Returns null when the published games config has no game with the package.
     */
    protected String findStoreIdForPackage(String packageName) {
        for (GameStoreId game : getGames()) {
            if (game.getAppPackage().equals(packageName)) {
                return game.getStoreId();
            }
        }
        return null;
    }
}
