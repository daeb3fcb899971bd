package com.telrolia.framework.auth;

/**
 * A social network login, created by LoginMethodHelper for its id. Outcomes are reported to the
 * OnLoginFinishedListener it was created with.
 */
public interface LoginMethod {

    /**
     * Silent login at start with the method used last time.
     */
    void tryToLogin();

    String getId();

    /**
     * Login asked for by the user.
     */
    void launchLoginFlow();

    void dismiss();
}
