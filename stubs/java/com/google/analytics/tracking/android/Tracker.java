// Stand-in for Google Analytics v2's Tracker: keeps its hits in memory as text
// ("event:category/action/label[/value]", "exception:description/fatal=bool") and logs them.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final String TAG = "GAV2";

    private final GoogleAnalytics mAnalytics;
    private final String mTrackingId;
    private final List<String> mHits = new ArrayList<String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mTrackingId = trackingId;
    }

    public void sendEvent(String category, String action, String label, Long value) {
        String hit = "event:" + text(category) + "/" + text(action) + "/" + text(label);
        if (value != null) {
            hit += "/" + value;
        }
        send(hit);
    }

    public void sendException(String description, boolean fatal) {
        send("exception:" + text(description) + "/fatal=" + fatal);
    }

    /** A copy of the hits kept so far, oldest first. */
    public synchronized List<String> getHits() {
        return new ArrayList<String>(mHits);
    }

    /**
     * Hits are only kept in memory and logged here; the real tracker sends them to Google
     * Analytics.
     */
    private synchronized void send(String hit) {
        if (mAnalytics.isAppOptOut()) {
            Log.d(TAG, mTrackingId + " opted out, dropped " + hit);
            return;
        }
        mHits.add(hit);
        Log.i(TAG, mTrackingId + " hit " + hit);
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
