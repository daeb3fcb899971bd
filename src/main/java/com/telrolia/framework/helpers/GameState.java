/*
 * A single eagerly created instance holds values that callers set and read; each getter returns
 * only what the last setter stored. Until they are set, both booleans are false, the supported
 * login methods are the empty string, and the reference URL to share is null.
 */
package com.telrolia.framework.helpers;

/**
 * Process-wide state of the running game shell, shared by the activity, the web view and the
 * share provider.
 */
public class GameState {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final GameState INSTANCE = new GameState();

    private boolean mIsGooglePlayServicesAvailable;
    private boolean mIabSupported;
    /**
     * Starts empty rather than null, so callers can use the string before any setter has run.
     */
    private String mSupportedLoginMethods = "";
    /**
     * Stays null until setReferenceUrlToShare is called.
     */
    private String mReferenceUrlToShare;

    public static GameState getInstance() {
        return INSTANCE;
    }

    public boolean isGooglePlayServicesAvailable() {
        return mIsGooglePlayServicesAvailable;
    }

    public void setIsGooglePlayServicesAvailable(boolean isGooglePlayServicesAvailable) {
        mIsGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    }

    public boolean isIabSupported() {
        return mIabSupported;
    }

    public void setIabSupported(boolean iabSupported) {
        mIabSupported = iabSupported;
    }

    public String getSupportedLoginMethods() {
        return mSupportedLoginMethods;
    }

    public void setSupportedLoginMethods(String supportedLoginMethods) {
        mSupportedLoginMethods = supportedLoginMethods;
    }

    public String getReferenceUrlToShare() {
        return mReferenceUrlToShare;
    }

    public void setReferenceUrlToShare(String referenceUrlToShare) {
        mReferenceUrlToShare = referenceUrlToShare;
    }
}
