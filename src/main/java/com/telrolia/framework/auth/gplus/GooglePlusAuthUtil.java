package com.telrolia.framework.auth.gplus;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;

import java.io.IOException;

import de.akquinet.android.androlog.Log;

/**
 * Google+ scopes, error descriptions and the OAuth token used to log in to the game.
 */
public final class GooglePlusAuthUtil {
    private static final String TAG = "GooglePlusAuthUtil";

    public static final String[] SCOPES = {"https://www.googleapis.com/auth/plus.login"};
    public static final String[] VISIBLE_ACTIVITIES = {"http://schemas.google.com/AddActivity"};

    private GooglePlusAuthUtil() {
    }

    /** A readable name for a ConnectionResult error code, for logs and analytics. */
    public static String descriptionForConnectionResultError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SUCCESS:
                return "Success";
            case ConnectionResult.SERVICE_MISSING:
                return "Service missing";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Service version update required";
            case ConnectionResult.SERVICE_DISABLED:
                return "Service disabled";
            case ConnectionResult.SIGN_IN_REQUIRED:
                return "Sign in required";
            case ConnectionResult.INVALID_ACCOUNT:
                return "Invalid account";
            case ConnectionResult.RESOLUTION_REQUIRED:
                return "Resolution required";
            case ConnectionResult.NETWORK_ERROR:
                return "Network error";
            case ConnectionResult.INTERNAL_ERROR:
                return "Internal error";
            case ConnectionResult.SERVICE_INVALID:
                return "Service invalid";
            case ConnectionResult.DEVELOPER_ERROR:
                return "Developer error";
            case ConnectionResult.LICENSE_CHECK_FAILED:
                return "License check failed";
            default:
                return "Unknown error";
        }
    }

    /**
     * Gets the OAuth token for accountName with SCOPES. Blocks: call it off the main thread.
     *
     * @return the token, or null when it could not be obtained
     */
    public static String loginToGame(Activity activity, String accountName) {
        String scope = "oauth2:" + TextUtils.join(" ", SCOPES);
        try {
            return GoogleAuthUtil.getToken(activity, accountName, scope);
        } catch (IOException e) {
            Log.e(TAG, "Failed to get Google+ token, I/O error", e);
        } catch (GoogleAuthException e) {
            Log.e(TAG, "Failed to get Google+ token", e);
        }
        return null;
    }
}
