/*
 * Receives a login's outcome: success with its token, failure with a message, cancellation, or a
 * token alone.
 */
package com.telrolia.framework.auth;

public interface OnLoginFinishedListener {

    void onLoginSuccessful(boolean isInitialLogin, String accessToken);

    void onLoginFailed(boolean isInitialLogin, String errorMessage);

    void onLoginCancelled();

    void onAccessTokenReceived(String accessToken);
}
