/*
 * Adapts the Odnoklassniki SDK to the app's LoginMethod contract. The constructor builds the SDK
 * instance from app string resources and registers this object as its token listener, so the SDK's
 * success, cancel and error callbacks are forwarded to the OnLoginFinishedListener.
 * launchLoginFlow sets a flag and requests authorization; the next tryToLogin only clears that
 * flag, and any later tryToLogin refreshes a stored token or reports failure.
 */
package com.telrolia.framework.auth.odnoklassniki;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.telrolia.framework.R;
import com.telrolia.framework.auth.LoginMethod;
import com.telrolia.framework.auth.OnLoginFinishedListener;
import com.telrolia.framework.helpers.AnalyticsHelper;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkTokenRequestListener;

public class OdnoklassnikiLoginMethod implements LoginMethod, OkTokenRequestListener {
    public static final String ID = "od";

    private Context mContext;
    private OnLoginFinishedListener mListener;
    private Odnoklassniki mOdnoklassniki;
    /**
     * Set by launchLoginFlow and cleared by the next tryToLogin call; false until a flow has been
     * launched.
     */
    private boolean isFirstLogin = false;

    public OdnoklassnikiLoginMethod(FragmentActivity context, OnLoginFinishedListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mOdnoklassniki =
                Odnoklassniki.createInstance(context, mContext.getString(R.string.prefs_ok_app_id), mContext.getString(R.string.prefs_ok_app_private_key), mContext.getString(R.string.prefs_ok_app_public_key));
        mOdnoklassniki.setTokenRequestListener(this);
    }

    @Override
    public void onSuccess(String token) {
        AnalyticsHelper.logEvent("ui_event", "social_login", "Odnoklassniki Plus login successful");
        // Two calls in order: first the raw token from the callback, then the success flag with
        // the token the SDK now holds.
        mListener.onAccessTokenReceived(token);

        mListener.onLoginSuccessful(true, mOdnoklassniki.getCurrentAccessToken());
    }

    @Override
    public void onCancel() {
        mListener.onLoginCancelled();
    }

    @Override
    public void onError() {
        AnalyticsHelper.logEvent("ui_event", "social_login", "Odnoklassniki Plus login failed, error: %s");
        mListener.onLoginFailed(false, mContext.getString(R.string.odnoklassniki_login_failed));
    }

    @Override
    public void dismiss() {
        // Nothing to do
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public void tryToLogin() {
        // The call that follows launchLoginFlow only clears the flag, so it neither refreshes a
        // token nor reports failure.
        if (isFirstLogin) {
            isFirstLogin = false;
        } else if (mOdnoklassniki.hasAccessToken()) {
            mOdnoklassniki.refreshToken(mContext);
        } else {
            // With no stored token there is nothing to refresh, so the attempt fails at once.
            mListener.onLoginFailed(true, mContext.getString(R.string.odnoklassniki_login_failed));
        }
    }

    @Override
    public void launchLoginFlow() {
        isFirstLogin = true;

        AnalyticsHelper.logEvent("ui_event", "social_login", "Odnoklassniki Plus login started");
        // Passes a single permission string; the result comes back through onSuccess, onCancel or
        // onError.
        mOdnoklassniki.requestAuthorization(mContext, false, new String[]{"VALUABLE ACCESS"});
    }
}
