/*
 * Tells the user there is no network connection and offers two buttons. The positive button opens
 * the system wireless settings and then reports through onDialogSettingButtonPressed. The negative
 * button only reports through onDialogBackPressed. Neither button checks connectivity again; the
 * listener decides what follows.
 */
package com.telrolia.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.telrolia.framework.R;

import de.akquinet.android.androlog.Log;

public class NoInternetConnectionDialog extends CommitSafeDialogFragment {
	public interface NoInternetConnectionDialogListener {
		void onDialogSettingButtonPressed(android.content.DialogInterface dialog);
		void onDialogBackPressed(android.content.DialogInterface dialog);
    }
	
	/**
	 * Package-private and may be null, in which case the buttons do nothing beyond their built-in
	 * behaviour.
	 */
	NoInternetConnectionDialogListener mListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_no_internet_connection_message)
				.setPositiveButton(R.string.dialog_no_internet_connection_try_again,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Settings are opened first and the listener is told afterwards,
								// even when opening failed because the fragment was detached.
								startSettingsActivity();
								if (mListener != null) {
									mListener.onDialogSettingButtonPressed(dialog);
								}
							}
						})
				.setNegativeButton(R.string.dialog_no_internet_connection_settings,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (mListener != null) {
									mListener.onDialogBackPressed(dialog);
								}
							}
						});

		// Create the AlertDialog object and return it
		return builder.create();
	}
	
	final void startSettingsActivity()
	{
        final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a fragment that is not attached throws IllegalStateException,
        // so that case is logged and reported to Crashlytics instead.
        if (isAdded()) {
			startActivity(intent);
		} else {
			Log.e("**** Error: " +  "Fragment NoInternetConnectionDialog not attached to Activity");
			Crashlytics.log("Fragment NoInternetConnectionDialog not attached to Activity");
			Crashlytics.logException(new IllegalStateException());
		}
	}
	
    public void setListener(NoInternetConnectionDialogListener noInternetConnectionDialogListener)
    {
    	this.mListener = noInternetConnectionDialogListener;
    }

}
