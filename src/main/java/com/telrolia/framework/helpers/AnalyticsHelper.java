package com.telrolia.framework.helpers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import de.akquinet.android.androlog.Log;

/**
 * Sends analytics events and errors to Google Analytics. Nothing is sent while analytics is
 * disabled or before onActivityStart has provided a tracker. Safe to call from any thread.
 */
public final class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";

    private static volatile boolean sEnabled = true;
    private static volatile GoogleAnalytics sAnalytics;
    private static volatile Tracker sTracker;

    private AnalyticsHelper() {
    }

    public static void setAnalyticsEnabled(boolean enabled) {
        sEnabled = enabled;
        GoogleAnalytics analytics = sAnalytics;
        if (analytics != null) {
            analytics.setAppOptOut(!enabled);
        }
    }

    /** Gets the tracker for trackingId; without an id no tracker is set and nothing is sent. */
    public static void onActivityStart(Activity activity, String trackingId) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
        analytics.setAppOptOut(!sEnabled);
        sAnalytics = analytics;
        if (TextUtils.isEmpty(trackingId)) {
            Log.w(TAG, "No Google Analytics tracking id, analytics will not be sent");
            sTracker = null;
        } else {
            sTracker = analytics.getTracker(trackingId);
        }
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "Analytics session ended");
    }

    /** category and action may be null. */
    public static void logEvent(String category, String action, String label) {
        Tracker tracker = readyTracker("event " + category + "/" + action + "/" + label);
        if (tracker != null) {
            tracker.sendEvent(category, action, label, null);
        }
    }

    /** Sends an exception hit "title: description". */
    public static void logError(String title, String description, boolean fatal) {
        String message = title + ": " + description;
        Tracker tracker = readyTracker("error " + message);
        if (tracker != null) {
            tracker.sendException(message, fatal);
        }
    }

    private static Tracker readyTracker(String what) {
        Tracker tracker = sTracker;
        if (!sEnabled) {
            Log.d(TAG, "Analytics disabled, not sent: " + what);
            return null;
        }
        if (tracker == null) {
            Log.d(TAG, "No tracker yet, not sent: " + what);
            return null;
        }
        return tracker;
    }
}
