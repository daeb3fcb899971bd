// Stand-in for the Odnoklassniki SDK's Odnoklassniki entry point: authorization grants a random
// token kept in SharedPreferences "odnoklassniki_stand_in"; outcomes arrive on the main looper.
package ru.ok.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

/**
 * Holds no token of its own: each call reads the preferences afresh, and the listener is read only
 * when a posted outcome runs, so it is the one set at that moment that receives it.
 */
public class Odnoklassniki {
    private static final String TAG = "Odnoklassniki";
    private static final String PREFS_NAME = "odnoklassniki_stand_in";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private final SharedPreferences mPrefs;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkTokenRequestListener mListener;

    private Odnoklassniki(Context context, String appId) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Log.d(TAG, "created for app " + appId);
    }

    public static Odnoklassniki createInstance(Context context, String appId, String appSecret, String appKey) {
        return new Odnoklassniki(context, appId);
    }

    public void setTokenRequestListener(OkTokenRequestListener listener) {
        mListener = listener;
    }

    /** The stored token, or null. */
    public String getCurrentAccessToken() {
        return mPrefs.getString(KEY_ACCESS_TOKEN, null);
    }

    public boolean hasAccessToken() {
        return getCurrentAccessToken() != null;
    }

    /** Re-delivers the stored token through onSuccess, or onError when there is none. */
    public void refreshToken(Context context) {
        final String token = getCurrentAccessToken();
        Log.i(TAG, "refreshToken, stored token " + (token != null ? "present" : "missing"));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    Log.w(TAG, "no token listener, refresh outcome dropped");
                } else if (token != null) {
                    mListener.onSuccess(token);
                } else {
                    mListener.onError();
                }
            }
        });
    }

    /** Grants and stores a new random token, then delivers it through onSuccess. */
    public void requestAuthorization(Context context, boolean useWebAuthorization, String[] scopes) {
        // Unlike the real SDK, where authorization waits for the user to sign in through the OK
        // app or a web page, this stub grants a token at once and ignores the context, web flag
        // and app credentials.
        final String token = UUID.randomUUID().toString();
        mPrefs.edit().putString(KEY_ACCESS_TOKEN, token).commit();
        Log.i(TAG, "authorization granted for scopes " + Arrays.toString(scopes));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    Log.w(TAG, "no token listener, authorization outcome dropped");
                } else {
                    mListener.onSuccess(token);
                }
            }
        });
    }
}
