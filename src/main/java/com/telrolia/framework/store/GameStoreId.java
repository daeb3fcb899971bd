package com.telrolia.framework.store;

/**
 * One game of the published games config: its play URL on the portal, its package and the URI of
 * its page in the store.
 */
public class GameStoreId {

    private final String mGameUrl;
    private final String mAppPackage;
    private final String mStoreId;

    public GameStoreId(String gameUrl, String appPackage, String storeId) {
        this.mGameUrl = gameUrl;
        this.mAppPackage = appPackage;
        this.mStoreId = storeId;
    }

    public String getGameUrl() {
        return mGameUrl;
    }

    public String getAppPackage() {
        return mAppPackage;
    }

    public String getStoreId() {
        return mStoreId;
    }
}
