// Stand-in for Google Analytics v2's AnalyticsReceiver: stores the install-referrer campaign in
// SharedPreferences "analytics_stand_in" (key "referrer") and logs it.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AnalyticsReceiver extends BroadcastReceiver {
    private static final String TAG = "GAV2";
    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String PREFS_NAME = "analytics_stand_in";
    private static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(KEY_REFERRER);
        if (!INSTALL_REFERRER.equals(intent.getAction()) || referrer == null) {
            Log.w(TAG, "ignored broadcast " + intent.getAction() + ", referrer " + referrer);
            return;
        }
        // This stub only stores and logs the referrer; the real receiver passes the campaign on to
        // the library, so later hits carry it.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_REFERRER, referrer).commit();
        Log.i(TAG, "stored install referrer: " + referrer);
    }
}
