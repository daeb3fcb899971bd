/*
 * Logs each incoming broadcast and passes it unchanged to a new Google Analytics
 * AnalyticsReceiver, so that library processes it.
 */
package com.telrolia.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.AnalyticsReceiver;
import com.telrolia.framework.R;

import de.akquinet.android.androlog.Log;

public class RefererAnalyticsReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.i(context.getString(R.string.prefs_log_tag), "RefererAnalyticsReceiver received broadcast");
    AnalyticsReceiver googleAnalyticsReceiver = new AnalyticsReceiver();
    googleAnalyticsReceiver.onReceive(context, intent);

  }
}
