/*
 * Creates login methods by id and signs into a game portal with a social token, retrying on
 * failure. performLogin builds the request URL and postLoginRequest starts attempt 1. Each attempt
 * syncs cookies into an AQuery callback and sends the request asynchronously. processResponse then
 * either copies the cookies into the GameView and loads the home URL, or retries with the next
 * attempt number. Once the attempt number passes the limit, an AuthLoginFailedEvent is posted on
 * the default EventBus.
 */
package com.telrolia.framework.auth;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.telrolia.framework.R;
import com.telrolia.framework.auth.gplus.GooglePlusLoginMethod;
import com.telrolia.framework.auth.odnoklassniki.OdnoklassnikiLoginMethod;
import com.telrolia.framework.event.AuthLoginFailedEvent;
import com.telrolia.framework.helpers.AnalyticsHelper;
import com.telrolia.framework.helpers.TelroliaUtils;
import com.telrolia.framework.widget.GameView;

import de.akquinet.android.androlog.Log;
import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMethodHelper
{
   /**
    * 1000 * 30 = 30000 ms per request.
    */
   private static final int REQUEST_LOGIN_TIMEOUT = 1000 * 30; //30 sec
   /**
    * Attempts are numbered from 1, so at most two requests are sent before failure is reported.
    */
   private static final int REQUEST_LOGIN_RETRY_COUNT = 2;
   private static final String PARAM_STATUS = "status";


   private static final String PARAM_STATUS_SUCCESS = "success";

   /**
    * Ids are compared ignoring case, so "GP" selects Google+. A null or unknown id matches nothing
    * and throws NoSuchLoginMethodException.
    */
   public static LoginMethod createLoginMethod( String loginMethodId, FragmentActivity activity, OnLoginFinishedListener listener)
   {
      if( GooglePlusLoginMethod.ID.equalsIgnoreCase(loginMethodId))
      {
         return new GooglePlusLoginMethod(activity, listener);
      }
      else if (OdnoklassnikiLoginMethod.ID.equalsIgnoreCase(loginMethodId))
      {
         return new OdnoklassnikiLoginMethod(activity, listener);
      }
      throw new NoSuchLoginMethodException( loginMethodId );
   }

   public static void performLogin(GameView webView, String token, String appName, String game_name, Context context)
   {
      // The token, provider and game are placed into the query string in that order, as given.
      String requestUrl = String.format("https://game-portal.example/sign_in_from_social?access_token=%s&provider=%s&game=%s",
                                        token, appName, game_name);
      
      postLoginRequest(requestUrl, webView, context);
   }

   private static void postLoginRequest(final String requestUrl, final GameView webView, final Context context)
   {
      // The request is sent asynchronously, so the start event is logged before any response
      // arrives.
      postLoginRequestWithRetry(1, requestUrl, webView, context);
      AnalyticsHelper.logEvent("internal_event", "social_login", "Social login started");
   }

   private static void postLoginRequestWithRetry(final int retryCount, final String requestUrl, final GameView webView, final Context context)
   {
      // Example: attempt 1 fails and calls attempt 2; attempt 2 fails and calls attempt 3, and 3 >
      // 2 ends the retries with a failure event.
      if( retryCount > REQUEST_LOGIN_RETRY_COUNT)
      {
         AnalyticsHelper.logEvent("internal_event", "social_login", "Social login faild after retryes");
         AuthLoginFailedEvent event = new AuthLoginFailedEvent(requestUrl);
         EventBus.getDefault().post(event);
      }
      else
      {

         AjaxCallback<JSONObject> loginCallback = new AjaxCallback<JSONObject>()
         {
            @Override
            public void callback( String url, JSONObject json, AjaxStatus status )
            {
               // Runs when AQuery delivers the response or error. It carries this attempt's
               // number, so processResponse can compute the next one.
               processResponse(json, status, webView, context, retryCount, url);
            }
         };
         
         loginCallback
               .url(requestUrl)
               .type(JSONObject.class)
               .timeout(REQUEST_LOGIN_TIMEOUT);

         // Syncs cookies into the callback before the request is sent.
         TelroliaUtils.syncCookies(context, loginCallback);


         AQuery aQuery = new AQuery(context);
         aQuery.ajax(loginCallback);
      }
   }


   static void processResponse(JSONObject json, AjaxStatus status, GameView webView, Context context, final int retryCount, String requestUrl)
   {
      // A failure on attempt 1 leads to attempt 2, and a failure on attempt 2 leads to 3, which
      // posts the failure event.
      final int nextRetryCount = retryCount + 1;
      if ( json == null)
      {
         Log.e("Login failed, JSON returned from server is null, error: "+status.getError());
         postLoginRequestWithRetry(nextRetryCount, requestUrl, webView, context);
      }
      else
      {
         try
         {
            // Read before the HTTP code is checked. A missing "status" key throws JSONException
            // and is retried through the catch below.
            String loginStatus = json.getString(PARAM_STATUS);

            // A non-200 code is retried even when the body parsed.
            if( HttpURLConnection.HTTP_OK != status.getCode())
            {
               Log.e("Response returned with status code "+status.getCode());
               postLoginRequestWithRetry(nextRetryCount, requestUrl, webView, context);
            }
            else if( PARAM_STATUS_SUCCESS.equalsIgnoreCase(loginStatus))
            {
               String homeUrl = context.getString(R.string.prefs_home_url);
               // The response cookies are copied into the web view before loading, so the home
               // page request carries the new session.
               TelroliaUtils.updateWebViewCookies(status, webView);
               webView.loadUrl(homeUrl);
            }
            else
            {
               // Any status other than "success" (case ignored) is retried.
               postLoginRequestWithRetry(nextRetryCount, requestUrl, webView, context);
            }

         }
         catch (JSONException e)
         {
            Log.e("Failed to parse response JSON");
            postLoginRequestWithRetry(nextRetryCount, requestUrl, webView, context);
         }
      }

   }
}
