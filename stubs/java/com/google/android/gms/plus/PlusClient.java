// Stand-in for Google Play services' PlusClient: "connects" with the device's first Google account
// (AccountManager type "com.google") and reports the outcome asynchronously on the main looper.
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Arrays;

public class PlusClient {
    private static final String TAG = "PlusClient";
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private final String[] mScopes;
    private final String[] mVisibleActivities;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mConnecting;
    private boolean mConnected;
    private String mAccountName;
    /** Bumped by every connect/disconnect so a stale posted outcome is dropped. */
    private int mAttempt;

    private PlusClient(Builder builder) {
        mContext = builder.mContext;
        mCallbacks = builder.mCallbacks;
        mFailedListener = builder.mFailedListener;
        mScopes = builder.mScopes;
        mVisibleActivities = builder.mVisibleActivities;
    }

    /** Starts connecting; the outcome arrives later on the main looper. No-op while connecting or connected. */
    public void connect() {
        if (mConnecting || mConnected) {
            return;
        }
        mConnecting = true;
        final int attempt = ++mAttempt;
        Log.d(TAG, "connect, scopes " + Arrays.toString(mScopes)
                + ", visible activities " + Arrays.toString(mVisibleActivities));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (attempt == mAttempt && mConnecting) {
                    finishConnect();
                }
            }
        });
    }

    private void finishConnect() {
        mConnecting = false;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (status != ConnectionResult.SUCCESS) {
            fail(new ConnectionResult(status, null));
            return;
        }
        Account[] accounts = AccountManager.get(mContext).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
        if (accounts.length == 0) {
            // Failures in this stub never carry a resolution, so hasResolution() is false and no
            // sign-in screen can be started; Play services can supply one for sign-in.
            fail(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
            return;
        }
        // The first Google account is taken without asking the user; the real client connects with
        // the account chosen during sign-in.
        mAccountName = accounts[0].name;
        mConnected = true;
        Log.i(TAG, "connected as " + mAccountName);
        mCallbacks.onConnected(null);
    }

    private void fail(ConnectionResult result) {
        Log.i(TAG, "connection failed: " + result);
        mFailedListener.onConnectionFailed(result);
    }

    /** Drops the connection (or a pending attempt). No callback is made. */
    public void disconnect() {
        mAttempt++;
        mConnecting = false;
        mConnected = false;
        mAccountName = null;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** @throws IllegalStateException when not connected */
    public String getAccountName() {
        if (!mConnected) {
            throw new IllegalStateException("PlusClient is not connected");
        }
        return mAccountName;
    }

    public static class Builder {
        private final Context mContext;
        private final ConnectionCallbacks mCallbacks;
        private final OnConnectionFailedListener mFailedListener;
        private String[] mScopes = new String[0];
        private String[] mVisibleActivities = new String[0];

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            mContext = context;
            mCallbacks = callbacks;
            mFailedListener = failedListener;
        }

        public Builder setScopes(String... scopes) {
            mScopes = scopes.clone();
            return this;
        }

        public Builder setVisibleActivities(String... visibleActivities) {
            mVisibleActivities = visibleActivities.clone();
            return this;
        }

        public PlusClient build() {
            return new PlusClient(this);
        }
    }
}
