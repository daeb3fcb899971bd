/*
 * Implements LoginMethod on top of a PlusClientFragment. launchLoginFlow starts sign-in with
 * request code 0x200. The outcome arrives through handleOnSignIn, handleOnSignInFailed and
 * handleActivityResult, which report to the OnLoginFinishedListener. tryToLogin sets
 * mIsInitialLoginInProgress; its value is passed as the isInitialLogin argument of the listener's
 * success and failure calls, then cleared. On a connected sign-in, the game login runs on a new
 * thread. dismiss removes the fragment from the activity.
 */
package com.telrolia.framework.auth.gplus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.PlusClient;
import com.telrolia.framework.R;
import com.telrolia.framework.auth.LoginMethod;
import com.telrolia.framework.auth.OnLoginFinishedListener;
import com.telrolia.framework.helpers.AnalyticsHelper;

import de.akquinet.android.androlog.Log;

public class GooglePlusLoginMethod implements LoginMethod
{
   public static final String ID = "gp";
   /**
    * Matched in handleActivityResult to recognise results from this sign-in.
    */
   public static final int REQUEST_CODE_PLUS_CLIENT_FRAGMENT = 0x200;

   Activity mActivity;
   
   private PlusClientFragment mPlus;

   OnLoginFinishedListener mListener;
   /**
    * Set by tryToLogin and reset to false after each sign-in outcome.
    */
   boolean mIsInitialLoginInProgress = false;


   public GooglePlusLoginMethod(FragmentActivity activity, OnLoginFinishedListener mListener)
   {
      this.mActivity = activity;
      this.mListener = mListener;
      this.mPlus = PlusClientFragment.getPlusClientFragment(activity, GooglePlusAuthUtil.SCOPES, GooglePlusAuthUtil.VISIBLE_ACTIVITIES);
      
   }

   /* (non-Javadoc)
    * @see com.telrolia.framework.auth.LoginMethod#tryToLogin()
    */
   @Override
   public void tryToLogin()
   {
      // Only records the flag; no sign-in is started here.
      mIsInitialLoginInProgress = true;
   }

   /* (non-Javadoc)
    * @see com.telrolia.framework.auth.LoginMethod#getId()
    */
   @Override
   public String getId()
   {
      return ID;
   }

   /* (non-Javadoc)
    * @see com.telrolia.framework.auth.LoginMethod#launchLoginFlow()
    */
   @Override
   public void launchLoginFlow()
   {
      AnalyticsHelper.logEvent("ui_event", "social_login", "Google Plus login started");
      mPlus.signIn(REQUEST_CODE_PLUS_CLIENT_FRAGMENT);
   }

   public void handleOnSignIn(PlusClient client)
   {
      // A sign-in callback with a disconnected client is treated as a failure with the default
      // message.
      if( client.isConnected())
      {
         AnalyticsHelper.logEvent("ui_event", "social_login", "Google Plus login successful");

         final String accountName = client.getAccountName();

         // Token lookup runs on a new thread, so mListener.onLoginSuccessful is called off
         // the main thread.
         loadAuthTokenAsync(accountName);
      }
      else
      {
         AnalyticsHelper.logEvent("ui_event", "social_login", String.format("Google Plus login failed, error: %s", "Signed In but not connected"));
         mListener.onLoginFailed(mIsInitialLoginInProgress,  mActivity.getString(R.string.gplus_login_failed_default));
      }
      // Safe to clear here because loadAuthTokenAsync has already copied the flag for its thread.
      mIsInitialLoginInProgress = false;

   }

   public void handleOnSignInFailed(ConnectionResult connectionResult)
   {
      // This description goes only to analytics and the log; the user-facing text comes from
      // getErrorMessage.
      String errorMessage = GooglePlusAuthUtil.descriptionForConnectionResultError(connectionResult.getErrorCode());
      AnalyticsHelper.logEvent("ui_event", "button_press", String.format("Google Plus login failed, error: %s", errorMessage));

      Log.e("Failed to login to Google+, error: " + errorMessage);

      errorMessage = getErrorMessage(connectionResult.getErrorCode());
      mListener.onLoginFailed(mIsInitialLoginInProgress, errorMessage);
      mIsInitialLoginInProgress = false;
   }


   public void handleActivityResult(int requestCode, int responseCode, Intent intent)
   {
      // The fragment receives every activity result, whatever its request code.
      mPlus.handleOnActivityResult(requestCode, responseCode, intent);

      if( REQUEST_CODE_PLUS_CLIENT_FRAGMENT == requestCode)
      {
         switch( responseCode )
         {
            // Only cancellation is reported here; other response codes for this request produce no
            // listener call in this method.
            case Activity.RESULT_CANCELED:
               mListener.onLoginCancelled();
               break;
         }
      }
   }

   /**
    * Maps a ConnectionResult code to a message. Unlisted codes fall back to gplus_login_failed_default.
    */
   private String getErrorMessage(int errorCode)
   {
      int messageResId;

      switch( errorCode )
      {
         case ConnectionResult.INVALID_ACCOUNT:
            messageResId = R.string.gplus_login_failed_INVALID_ACCOUNT;
            break;
         case ConnectionResult.NETWORK_ERROR:
            messageResId = R.string.gplus_login_failed_NETWORK_ERROR;
            break;
         case ConnectionResult.INTERNAL_ERROR:
            messageResId = R.string.gplus_login_failed_INTERNAL_ERROR;
            break;
         case ConnectionResult.SERVICE_INVALID:
            messageResId = R.string.gplus_login_failed_SERVICE_INVALID;
            break;
         case ConnectionResult.DEVELOPER_ERROR:
            messageResId = R.string.gplus_login_failed_DEVELOPER_ERROR;
            break;
         case ConnectionResult.LICENSE_CHECK_FAILED:
            messageResId = R.string.gplus_login_failed_LICENSE_CHECK_FAILED;
            break;
         default:
            messageResId = R.string.gplus_login_failed_default;
      }
      return mActivity.getString(messageResId);
   }

   private void loadAuthTokenAsync(final String accountName)
   {
      // handleOnSignIn clears the flag as soon as this returns, so the thread gets its value now.
      final boolean isInitialLogin = mIsInitialLoginInProgress;
      new Thread(new Runnable()
      {
         @Override
         public void run()
         {
            // Runs on the worker thread; the returned string is passed to the listener as the
            // access token.
            String result = GooglePlusAuthUtil.loginToGame(mActivity, accountName);

            mListener.onLoginSuccessful(isInitialLogin, result);
            // Also written from the worker thread, after handleOnSignIn has already cleared it.
            mIsInitialLoginInProgress = false;
         }
      }).start();
   }


   /* (non-Javadoc)
    * @see com.telrolia.framework.auth.LoginMethod#dismiss()
    */
   @Override
   public void dismiss()
   {
      // The cast requires the activity to be a SherlockFragmentActivity; a plain FragmentActivity
      // passed to the constructor makes this throw ClassCastException.
      SherlockFragmentActivity myActivity = (SherlockFragmentActivity)mActivity;
      FragmentTransaction transaction = myActivity.getSupportFragmentManager().beginTransaction();

      //remove the Google+ client fragment
      transaction.remove(mPlus);

      // commit schedules the removal; it is applied asynchronously on the main thread, not before
      // this returns.
      transaction.commit();
   }
}
