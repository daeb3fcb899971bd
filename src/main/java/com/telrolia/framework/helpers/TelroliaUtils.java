/*
 * Static helpers for building maps and parsing URL queries, copying cookies between the WebView
 * cookie store and AQuery requests, checking resource-like paths, reading raw text resources,
 * filtering the login-method list, and reading the debuggable flag. Each method stands alone; some
 * read shared state through GameState or the global CookieManager.
 */
package com.telrolia.framework.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.telrolia.framework.widget.GameView;

import de.akquinet.android.androlog.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.cookie.Cookie;

public class TelroliaUtils {

	/**
	 * Matches a path whose last segment ends in a dot and one to five letters: "/img/logo.png"
	 * matches, but "/game/" and "/file.mpeg4" do not.
	 */
	private static final String RESOURCE_URL_PATTERN = ".*\\.[a-zA-Z]{1,5}$";
	private static final String ENABLED_LOGIN_METHODS_SEPARATOR =",";
	
	/**
	 * Builds a map from alternating keys and values, so an even number of
	 * arguments must be passed.
	 */
	public static Map<String, String> mapWith(String... keyValue) {
		// An odd count fails at once, before any entries are built.
		if (keyValue.length % 2 != 0) {
			throw new InvalidParameterException(
					"Number of keys, must be equal to number of values");
		}
		final Map<String, String> map = new HashMap<String, String>();
		// Keys sit at even indexes; a key given twice keeps its last value.
		for (int i = 0; i < keyValue.length; i = i + 2) {
			map.put(keyValue[i], keyValue[i + 1]);
		}
		return map;
	}

		
	/**
	 * Copies the WebView cookies for the callback's URL onto the request, so the callback's URL
	 * must be set first.
	 */
	public static void syncCookies(Context context, AjaxCallback<?> callback) {
		CookieSyncManager.createInstance(context);
		CookieManager mgr = CookieManager.getInstance();
		String cookie = mgr.getCookie(callback.getUrl());
		if (cookie != null) {
			// Splits a header like "a=1; b=2" into the pairs (a, 1) and (b, 2).
			Pattern pattern = Pattern.compile("([^=]+)=([^\\;]+);?\\s?");
			Matcher matcher = pattern.matcher(cookie);
			while (matcher.find()) {
				callback.cookie(matcher.group(1), matcher.group(2));
			}
		}
	}

	/**
	 * Copies each response cookie into the WebView store under the cookie's domain, then flushes
	 * so the game view sees them.
	 */
	public static void updateWebViewCookies(AjaxStatus status, GameView gameView) {
		CookieSyncManager cookieSyncMngr = CookieSyncManager
				.createInstance(gameView.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		List<Cookie> cookies = status.getCookies();
		for (Cookie cookie : cookies) {
			String cookieString = cookie.getName() + "=" + cookie.getValue();
			cookieManager.setCookie(cookie.getDomain(), cookieString);
		}
		cookieSyncMngr.sync();
	}


	/**
	 * Maps get parameters from the url
	 * @param query - is in the format of: "param1=val1&param2=val2" etc.
	 * */
	public static Map<String, String> getUriParameters(String query)
			throws UnsupportedEncodingException {

		Map<String, String> queryParameterMap = new HashMap<String, String>();

		// For example, "a=1&b=x%20y&c" gives a=1, b="x y" and c="".
		String[] queryParameters = query.split("&");

		for (String parameterAndValue : queryParameters) {
			// Only the text between the first and second "=" is kept, so "k=a=b" maps k to "a".
			String[] parts = parameterAndValue.split("=");

			String encodedParameter = parts[0];
			String parameter = URLDecoder.decode(encodedParameter, "UTF-8");

			String value = "";
			if (parts.length > 1) {
				String encodedValue = parts[1];
				value = URLDecoder.decode(encodedValue, "UTF-8");
			}

			queryParameterMap.put(parameter, value);
		}
		return queryParameterMap;
	}

	public static String getRelativePath(final String urlString) {
		String relativePath = "undefined-path";
		try {
			final URL url = new URL(urlString);
			relativePath = url.getPath();
		} catch (MalformedURLException e) {
			relativePath = "undefined-path";
		}

		return relativePath;
	}
	
	public static boolean isResourceUrl(final String urlString) {
		String relativePath = getRelativePath(urlString);
		// A malformed URL yields "undefined-path", which has no extension and so returns false.
		return relativePath.matches(RESOURCE_URL_PATTERN);

	}

	/**
	 * Every line, including the last, gets a trailing newline. An IOException returns null rather
	 * than partial text.
	 */
	public static String loadRawTextFile(final Resources res, final int id) {
		final StringBuilder body = new StringBuilder();
		final InputStream inputStream = res.openRawResource(id);
		try {
			final BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String nextLine = bufferedReader.readLine();
			while (nextLine != null) {
				body.append(nextLine);
				body.append("\n");
				nextLine = bufferedReader.readLine();
			}
			inputStream.close();
			bufferedReader.close();
		} catch (IOException ex) {
			Log.e("Failed to load file, exception:"+ex.getMessage());
			return null;
		}
		return body.toString();
	}

	public static String getSuppotedLoginMethodsString(String enabledMethodsString){
		StringBuilder builder = new StringBuilder();
		// Wrapped in a LinkedList because the list from Arrays.asList cannot shrink.
		List<String> enabledloginMethodsList =new LinkedList<String>(Arrays.asList(enabledMethodsString.split(ENABLED_LOGIN_METHODS_SEPARATOR)));
		if(!GameState.getInstance().isGooglePlayServicesAvailable())
		{
			// Removes only the first "gp" entry.
			enabledloginMethodsList.remove("gp");
		}
				
		
		Iterator<String> iterator = enabledloginMethodsList.iterator();
		while (iterator.hasNext()) {
			String unitText = iterator.next();				 
			builder.append(unitText).append(ENABLED_LOGIN_METHODS_SEPARATOR);
		}
		//remove last ','
		if (builder.length() > 0) {
			// Drops the final separator, so "fb,gp,tw" without Play Services becomes "fb,tw".
			builder.delete(builder.length()-ENABLED_LOGIN_METHODS_SEPARATOR.length(), builder.length());
		}
		return builder.toString();
	}

    public static boolean isDebuggable( Context context )
    {
        // True when the manifest's debuggable flag is set on the installed app.
        return ( 0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    }

    public static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Clears every cookie in the WebView store, not just those for one domain.
		cookieManager.removeAllCookie();
	}
}
