package com.telrolia.framework.store;

/**
 * The store the game is published in: its analytics id, its tracked first page, and how other
 * games of the portal are found and opened there.
 */
public interface PublishStore {

    String getPublishedGamesConfigUrl();

    String getGoogleAnalyticsTrackingId();

    String getTrackedHomeUrl();

    void openGameInStore(String packageName);

    /**
     * Returns null when the published games config has no game for the URL.
     */
    GameStoreId findGameStoreIdForUrl(String url);
}
