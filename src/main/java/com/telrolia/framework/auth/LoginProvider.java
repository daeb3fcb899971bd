package com.telrolia.framework.auth;

/**
 * Starts the login with the social network that a login link in the game page names.
 */
public interface LoginProvider {
    void loginWithSocialNetwork(String id);
}
