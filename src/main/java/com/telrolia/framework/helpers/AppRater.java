/*
 * Decides on each launch whether to ask the user to rate the app, keeping its counters in the
 * private "apprater" preferences. isTimeToShowRate counts launches and compares them with a
 * threshold that grows each time the user postpones. On SDK levels above 10 a notification is
 * posted, and its actions go through AppRaterService_ intents. On older levels an AlertDialog is
 * shown. rateNow and noThanks stop all future prompts, while rateLater raises the threshold by one
 * launch.
 */
package com.telrolia.framework.helpers;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.TextView;

import com.telrolia.framework.R;
import com.telrolia.framework.activity.AppRaterService_;
import com.telrolia.framework.store.PublishStore;

import de.akquinet.android.androlog.Log;

/**
 * Provides an app rater notification or dialog. Invoke this in your main
 * activity; the app name is appended to the shown message.
 */

public class AppRater {

	/**
	 * Must be called once per launch, since each call counts as one launch.
	 */
	public static void appLaunched(Context context, PublishStore publishStore, int iconResourceId, String appName) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (isTimeToShowRate(prefs)) {
			// SDK levels 11 and up get the notification; 10 and below get the dialog.
			if (Build.VERSION.SDK_INT > MIN_VERSION_TO_SHOW_NOTIFICATION) {
				Log.i("SDK version is " + Build.VERSION.SDK_INT + ", creating AppRater notification");
				showRateNotification(context, iconResourceId, appName);
			} else{
				Log.i("SDK version is " + Build.VERSION.SDK_INT + ", creating AppRater dialog");
				showRateDialog(context, publishStore, prefs, iconResourceId, appName);
			}
		}
	}

	/**
	 * The flag is set before the store opens, so no prompt appears again even if the store call
	 * fails.
	 */
	public static void rateNow(Context context, PublishStore publishStore) {
		dontShowRateAgain(context);
		publishStore.openGameInStore(context.getPackageName());
	}

	/**
	 * Each postponement pushes the prompt back one launch. After two, the threshold is 7 + 2 = 9
	 * launches.
	 */
	public static void rateLater(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		int rateWasCancelled = prefs.getInt("num_rate_was_cancelled", 0) + 1;
		editor.putInt("num_rate_was_cancelled", rateWasCancelled);
		editor.commit();
	}

	public static void noThanks(Context context) {
		dontShowRateAgain(context);
	}

    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    /**
     * Added as raw milliseconds, so the time check passes from the first launch on.
     */
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int MIN_VERSION_TO_SHOW_NOTIFICATION = 10;
    private static final int NOTIFICATION_ID = 1;
    
    private static boolean isTimeToShowRate(SharedPreferences prefs) {
    	boolean result = false;
        // Once the user has rated or declined, nothing is counted any more.
        if (prefs.getBoolean("dontshowagain", false)) { return result ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch is stored yet, so the current time is recorded.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening

        if (launch_count >= (LAUNCHES_UNTIL_PROMPT + prefs.getInt("num_rate_was_cancelled", 0)) &&
        		System.currentTimeMillis() >= date_firstLaunch +
                (DAYS_UNTIL_PROMPT)) {
            // With two postponements, launch 9 reaches 7 + 2 and takes this branch.
            result = true;
        } else {
            // The editor is committed only on this path. When the prompt is due, the new count and
            // first-launch date are not saved, so the next launch computes the same count again.
            editor.commit();
        }
		return result;
    }

	private static void showRateNotification(Context context, int iconResourceId, String appName) {
		AnalyticsHelper.logEvent("ui_event", "app_rater", "AppRater notification showed");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(iconResourceId);

		builder.setContentTitle(context.getString(R.string.app_rater_notification_title));
		builder.setContentText(context.getString(R.string.app_rater_notification_subtitle) + appName);
		builder.setAutoCancel(true);
		builder.setLights(0xFF0000, 500, 500);
		// This intent serves both as the tap action and as the rate button's action, so both lead
		// to rate-now.
		PendingIntent contentIntent = buildAppRaterServiceIntent(context, "action_rate_now", NOTIFICATION_ID);
		builder.setContentIntent(contentIntent);
		// Dismissing the notification counts as postponing.
		builder.setDeleteIntent(buildAppRaterServiceIntent(context, "action_rate_later", NOTIFICATION_ID));
		

		builder.addAction(R.drawable.ic_stat_rate, context
				.getString(R.string.app_rater_rate), contentIntent);
		builder.addAction(R.drawable.ic_stat_cancel, context
				.getString(R.string.app_rater_not_now), buildAppRaterServiceIntent(context, "action_no_thanks", NOTIFICATION_ID));

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}
	
	/**
	 * The dialog has no decline button; it offers only rate or remind later.
	 */
	private static void showRateDialog(final Context context, final PublishStore publishStore, SharedPreferences prefs, int iconResourceId,  String appName){
        AnalyticsHelper.logEvent("ui_event", "app_rater", "AppRater dialog showed");
		final TextView tv = new TextView(context);
		String s = context.getString(R.string.app_rater_dialog_text);
		// The dialog text resource is a format string that receives the app name.
		tv.setText(String.format(s, appName));
		tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		tv.setPadding(10, 10, 10, 10);
		Drawable drawable = context.getResources().getDrawable(iconResourceId);
		tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		tv.setCompoundDrawablePadding(10);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setView(tv);
		builder.setPositiveButton(R.string.app_rater_rate, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateNow(context, publishStore);
			}
		});
		builder.setNegativeButton(R.string.app_rater_remind_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateLater(context);
			}
		});
		builder.create().show();
	}

    private static void dontShowRateAgain(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dontshowagain", true);

        editor.commit();
    }
    
    /**
     * Each intent carries the action twice: as an extra for the service and as the Intent action.
     */
    private static PendingIntent buildAppRaterServiceIntent(Context context, String action, int publicVersionNotificationId) {
		Intent service = AppRaterService_.intent(context).get();
		service.putExtra("app_rater_action", action);
		service.putExtra("app_rater_notification_id", publicVersionNotificationId);
		// The action keeps the intents built here apart, so each keeps its own action extra even when
		// two are built in the same millisecond.
		service.setAction(action);
		// The request code comes from the current time cut to an int, so separate calls normally
		// get separate PendingIntents.
		return PendingIntent.getService(context, (int) System.currentTimeMillis(), service, 16 | PendingIntent.FLAG_IMMUTABLE);
	}

}
