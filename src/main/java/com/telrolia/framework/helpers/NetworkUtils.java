/*
 * Network helpers: a connectivity check, a blocking reachability ping, and fetching the user's
 * share URL. requestShareUrl uses the stored URL when there is one. When the stored value is
 * blank, it sends an async AQuery request with the WebView cookies attached. The response is kept
 * only if the status is 200 and the body matches one of three patterns built on the default share
 * URL. It is then written to GameState and to the preferences, and failures are logged to
 * analytics.
 */
package com.telrolia.framework.helpers;

import android.content.Context;
import android.net.ConnectivityManager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.telrolia.framework.R;

import de.akquinet.android.androlog.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkUtils {
	public static final String PING_FAILED_RESULT = "FAILED";
	public static final String PING_SUCCESS_RESULT = "SUCCESS";
	public static final String DEFAULT_PING_URL = "http://www.google.com";
	private static final int REQUEST_REFERAL_TIMEOUT = 30000;
	private static final String REFERAL_URL_MATCH_PATTERN = "[a-zA-Z]+/[0-9]+/?";
	private static final String ALTERNATE_REFERAL_URL_MATCH_PATTERN = "[\\\\?]{1}ref=[0-9]+/?";
    private static final String KAFESHKA_URL_MATCH_PATTERN = "profile/referral\\?id=\\d+";

	/*
	 * Sends a request to the server which calls back with the url to share.
	 * It is stored in GameState and in the preferences. Note that this uses an
	 * async request that can take time to run.
	 */
	public static void requestShareUrl(final Context context) {
		final GamePreferences_ mPreferences = new GamePreferences_(context);
		String urlToShare = mPreferences.urlToShare().get();
		// The request is sent only when the stored value is present but blank; otherwise the
		// stored value, possibly null, goes to GameState as it is.
		if (urlToShare != null && urlToShare.trim().equals("")) {
			Log.i("NetworkUtils.requestShareUrl() called");
			AjaxCallback<String> callback = new AjaxCallback<String>() {
				@Override
				public void callback(String url, String object, AjaxStatus status) {
					setUrlToShareFromCallback(url, object, status, context, mPreferences);
				}
			};
			callback.url(context.getString(R.string.prefs_get_url_to_share_url)).type(
					String.class).timeout(REQUEST_REFERAL_TIMEOUT);
			// Cookies are copied only after the callback's URL is set, because syncCookies looks
			// them up by that URL.
			TelroliaUtils.syncCookies(context, callback);
			new AQuery(context).ajax(callback);
		} else {
			GameState.getInstance().setReferenceUrlToShare(urlToShare);
		}
	}


	/**
	 * Reports only whether the active network counts itself connected; it does not prove the
	 * internet can be reached.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isConnected();

		}
		return false;
	}
	
	
	/**
	 * The second argument is the response body returned by the request, and it is taken as the
	 * share URL.
	 */
	static void setUrlToShareFromCallback(String objectServiceUrl, String url,
			AjaxStatus status, Context context, GamePreferences_ mPreferences) {
		if (isShareUrlOk(url, status, context)) {
			Log.i("Got reference url to share for user: " + url);
			GameState.getInstance().setReferenceUrlToShare(url);
			mPreferences.urlToShare().put(url);
		} else {
			Log.w("Failed attempt to get reference url to share for user, response: " + url);
			String responseMessage = null;
			int maxCharacters = 500;
			if (url != null) {
				if (url.length() > maxCharacters)
					responseMessage = url.substring(0, maxCharacters);
				else
					responseMessage = url;
			}
			// Only the status code and error reach analytics.
			AnalyticsHelper.logError("Failed to get share url", ", Statuscode: " + status.getCode() + ", error message: " + status.getError(), false);
		}
	}

	@SuppressWarnings("boxing")
	private static boolean isShareUrlOk(String url, AjaxStatus status,
			Context context) {
		boolean isOk = true;
		// Any status other than 200 rejects the response whatever its body.
		boolean success = HttpURLConnection.HTTP_OK == status.getCode();
		boolean hasInfo = url != null;
		boolean shareUrlPatternOk = false;
		if (hasInfo) {
			String refferalUrl = context
					.getString(R.string.prefs_default_url_to_share);
			String pattern1 = refferalUrl + REFERAL_URL_MATCH_PATTERN;
			String pattern2 = refferalUrl + ALTERNATE_REFERAL_URL_MATCH_PATTERN;
            String pattern3 = refferalUrl + KAFESHKA_URL_MATCH_PATTERN;

			// Each pattern is the default share URL followed by one of three suffix patterns, and
			// String.matches needs the whole response to match. The default URL is used as a
			// regex, so any special characters in it act as regex syntax.
			shareUrlPatternOk = url.matches(pattern1) || url.matches(pattern2) || url.matches(pattern3);
		}
		if (!(success && hasInfo && shareUrlPatternOk))
			isOk = false;
		return isOk;
	}

	/**
	 * Opens a real HTTP connection and blocks, so on Android it has to run off the main thread.
	 */
	public static boolean checkInternetConnectionByPing()
	{
		try{
		    HttpURLConnection urlc = (HttpURLConnection)(new URL(DEFAULT_PING_URL).openConnection());

		    // Reading the content makes the request happen; any IOException, including an unknown
		    // host, gives false.
		    urlc.getContent();
		    urlc.disconnect();
		    
		}catch(UnknownHostException exception){
			Log.d("Check internet available exception: "+exception.toString());
		    return false;
		}
		catch(IOException exception){
			Log.d("Check internet available exception: "+exception.toString());
		    return false;
		}
		return true;

	}
}
