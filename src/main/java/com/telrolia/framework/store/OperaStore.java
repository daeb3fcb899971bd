/*
 * Holds the store settings for one distribution channel: the URL of its published-games config,
 * its Analytics tracking id and home page from string resources, and how to open a game's store
 * page.
 */
package com.telrolia.framework.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telrolia.framework.R;

import de.akquinet.android.androlog.Log;

public class OperaStore extends AbstactStore {

  public OperaStore(Context context) {
    super(context);
  }

  @Override
  public String getPublishedGamesConfigUrl() {
    return "https://dl.dropbox.com/u/0000000/other/games_on_opera_store.json";

  }

  @Override
  public String getGoogleAnalyticsTrackingId() {
    return mContext.getString(R.string.prefs_opera_store_GA_tracking_id);
  }

  @Override
  public String getTrackedHomeUrl() {
    return mContext.getString(R.string.prefs_opera_store_first_page_to_load_url);
  }

  @Override
  public void openGameInStore(String packageName) {
    // The inherited lookup maps the package to a store URI. If there is no mapping, nothing opens
    // and only an error is logged.
    String storeId = findStoreIdForPackage(packageName);
    if (storeId == null) {
      Log.e("Store Id for package " + packageName + " not found.");
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeId));
    // Required when starting an activity from a context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
  }
}
