// Stand-in for Google Analytics v2's GoogleAnalytics: hands out one in-memory Tracker per tracking
// id and holds the app-wide opt-out flag.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static final String TAG = "GAV2";
    private static GoogleAnalytics sInstance;

    private final Map<String, Tracker> mTrackers = new HashMap<String, Tracker>();
    private volatile boolean mAppOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = mTrackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this, trackingId);
            mTrackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** While opted out, trackers drop their hits. */
    public void setAppOptOut(boolean optOut) {
        mAppOptOut = optOut;
        Log.i(TAG, "app opt-out " + optOut);
    }

    boolean isAppOptOut() {
        return mAppOptOut;
    }
}
