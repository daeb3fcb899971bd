/*
 * Runs each queued intent on the IntentService worker thread, one at a time. It reads the action
 * and notification id extras carried by the intent, cancels the notification before anything else,
 * and then hands off to AppRater. If the action is missing or matches none of the three strings,
 * the notification is still cancelled and nothing else happens.
 */
package com.telrolia.framework.activity;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.googlecode.androidannotations.annotations.EService;
import com.telrolia.framework.helpers.AppRater;
import com.telrolia.framework.store.OperaStore;

/**
 * Carries out the action chosen on the app rater notification and clears the notification.
 */
@EService
public class AppRaterService extends IntentService {

    public AppRaterService() {
        // The name passed to IntentService is used to name its worker thread.
        super("AppRaterService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getStringExtra("app_rater_action");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing id extra falls back to 0, so in that case only a notification posted with id 0
        // is cancelled.
        notificationManager.cancel(intent.getIntExtra("app_rater_notification_id", 0));

        // Calling equals on the constant lets a null action fall through every branch instead of
        // throwing.
        if ("action_rate_now".equals(action)) {
            AppRater.rateNow(this, new OperaStore(this));
        } else if ("action_rate_later".equals(action)) {
            AppRater.rateLater(this);
        } else if ("action_no_thanks".equals(action)) {
            AppRater.noThanks(this);
        }
    }
}
