// Stand-in for Crashlytics: keeps the keys, log lines and exceptions it is given in memory and
// writes each to android.util.Log instead of sending reports.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private static final Map<String, String> sStrings = new HashMap<String, String>();
    private static final List<String> sLogs = new ArrayList<String>();
    private static final List<Throwable> sExceptions = new ArrayList<Throwable>();

    private Crashlytics() {
    }

    public static void start(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    public static synchronized void setString(String key, String value) {
        sStrings.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    public static synchronized void log(String message) {
        sLogs.add(message);
        Log.i(TAG, "log: " + message);
    }

    public static synchronized void logException(Throwable throwable) {
        sExceptions.add(throwable);
        Log.w(TAG, "exception logged", throwable);
    }

    public static synchronized String getString(String key) {
        return sStrings.get(key);
    }

    /** A copy of the exceptions logged so far, oldest first. */
    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<Throwable>(sExceptions);
    }
}
