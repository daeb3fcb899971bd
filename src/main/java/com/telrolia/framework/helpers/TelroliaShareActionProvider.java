/*
 * Share menu provider whose share text holds the user's share URL, read from GameState. The intent
 * built at construction uses the default share URL while GameState has none. When a target is
 * picked, the URL is looked up again and the share activity is started here, with a toast if no
 * activity can take it.
 */
package com.telrolia.framework.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.actionbarsherlock.widget.ShareActionProvider;
import com.actionbarsherlock.widget.ShareActionProvider.OnShareTargetSelectedListener;
import com.telrolia.framework.R;

import javax.inject.Inject;

public class TelroliaShareActionProvider extends ShareActionProvider implements
		OnShareTargetSelectedListener {
	private Context context;

	@Inject
	public TelroliaShareActionProvider(Context context) {
		super(context);
		this.context = context;
		// Passes null so the provider keeps no share history file.
		setShareHistoryFileName(null);
		setShareIntent(createShareIntent());
		setOnShareTargetSelectedListener(this);
	}

	@Override
	public boolean onShareTargetSelected(ShareActionProvider source,
			Intent intent) {
		// The URL is read again at selection time because requestShareUrl may have filled it in
		// after construction.
		String urlToShare = GameState.getInstance().getReferenceUrlToShare();
		if (urlToShare != null) {
			intent.putExtra(Intent.EXTRA_TEXT, getShareText(context, urlToShare));
		}
		try {
			context.startActivity(intent);

		} catch (android.content.ActivityNotFoundException ex) {
			// Shows the unknown-error text in a toast instead of crashing when no activity handles
			// the intent.
			Toast.makeText(context, R.string.dialog_unknown_error_message, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	private Intent createShareIntent() {
		String urlToShare = GameState.getInstance().getReferenceUrlToShare();
		// While no personal URL has arrived yet, the default share URL is used.
		if (urlToShare == null) {
			// Fall back to the default url
			urlToShare = context.getString(R.string.prefs_default_url_to_share);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.putExtra(Intent.EXTRA_SUBJECT, String.format(context.getString(R.string.prefs_share_subject), context.getString(R.string.app_name)));
		intent.putExtra(Intent.EXTRA_TEXT, getShareText(context, urlToShare));
		return intent;
	}
	/**
	 * Formats the share text with the URL as the first argument and the app name as the second;
	 * subclasses may override it.
	 */
	protected String getShareText(Context context, String urlToShare) {
		return String.format(context.getString(R.string.prefs_share_text), urlToShare, context.getString(R.string.app_name));
	}


}
