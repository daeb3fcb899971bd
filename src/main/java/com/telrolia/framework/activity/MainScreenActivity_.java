/*
 * Extends the main-screen activity with its setup, menu routing and thread hand-offs. The
 * preferences object is created before the superclass's onCreate runs. Every setContentView
 * variant is followed by binding the debug-log view and calling afterViews. Menu items that the
 * superclass does not consume are sent to per-item handlers. Login and loading-screen callbacks
 * are re-posted to the handler's thread, the crash-logging call runs on a background executor, and
 * the nested IntentBuilder_ builds and starts intents for this class.
 */
package com.telrolia.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.telrolia.framework.R;
import com.telrolia.framework.helpers.GamePreferences_;
import com.telrolia.framework.widget.TelroliaDebugLog;

public final class MainScreenActivity_
    extends MainScreenActivity
{

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the activity. For an activity the framework launches, that is the main thread, so every post
     * below runs there, whichever thread made the call.
     */
    private android.os.Handler handler_ = new android.os.Handler();

    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so mGamePreferences is already set if the superclass's
        // onCreate, or a setContentView it triggers, reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        mGamePreferences = new GamePreferences_(this);
    }

    /**
     * Runs after each setContentView call, so afterViews runs again and mDebugLog is looked up
     * again every time content is replaced.
     */
    private void afterSetContentView_() {
        // Null if the layout has no debugLog id. Throws ClassCastException if that view is not a
        // TelroliaDebugLog.
        mDebugLog = ((TelroliaDebugLog) findViewById(R.id.debugLog));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass call must come first so the new view hierarchy exists before findViewById
        // searches it.
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event_) {
        // On SDK levels below 5 the framework does not turn the back key into onBackPressed, so it
        // is done here. A repeat count of 0 limits this to the first press of a held key. The
        // event is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event_.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event_);
    }

    /**
     * Static entry point, used as MainScreenActivity_.intent(context).flags(...).start().
     */
    public static MainScreenActivity_ .IntentBuilder_ intent(Context context) {
        return new MainScreenActivity_ .IntentBuilder_(context);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // The superclass gets the first chance, and an item it consumes never reaches the handlers
        // below.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.other_games_menu_item) {
            onOtherGamesMenuClicked(item);
            return true;
        } else if (itemId_ == R.id.exit_menu_item) {
            onExitMenuClicked(item);
            return true;
        } else if (itemId_ == R.id.support_menu_item) {
            onSupportMenuClicked(item);
            return true;
        } else if (itemId_ == R.id.home_menu_item) {
            onHomeMenuClicked(item);
            return true;
        } else if (itemId_ == R.id.about_menu_item) {
            onAboutMenuClicked(item);
            return true;
        } else if (itemId_ == R.id.policy_menu_item) {
            onPolicyMenuClicked(item);
            return true;
        }
        // Unmatched ids return false so the framework keeps dispatching the item.
        return false;
    }

    @Override
    public void showLoadingScreenTimeOutToast() {
        // The superclass method runs later on the handler's thread, not inline, so this returns at
        // once. A RuntimeException from it is logged and dropped instead of crashing the looper.
        handler_.post(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.showLoadingScreenTimeOutToast();
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onLoginFailed(final boolean isInitialLogin, final String errorMessage) {
        // Same re-posting pattern; the final parameters are captured by the Runnable and passed
        // through unchanged.
        handler_.post(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.onLoginFailed(isInitialLogin, errorMessage);
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void removeLoadingScreenOnUiThread() {
        handler_.post(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.removeLoadingScreenOnUiThread();
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onLoginCancelled() {
        handler_.post(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.onLoginCancelled();
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onLoginSuccessful(final boolean isInitialLogin, final String accessToken) {
        // Login results can arrive off the main thread, and re-posting makes the superclass's
        // handling run on the handler's thread.
        handler_.post(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.onLoginSuccessful(isInitialLogin, accessToken);
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void logURLLoadingFailedCrashlytics() {
        // Unlike the posts above, this runs on BackgroundExecutor's worker, off the main thread,
        // with the same log-and-drop handling.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    MainScreenActivity_.super.logURLLoadingFailedCrashlytics();
                } catch (RuntimeException e) {
                    Log.e("MainScreenActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    /**
     * Wraps an explicit Intent aimed at this class, together with the Context used to start it.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, MainScreenActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public MainScreenActivity_.IntentBuilder_ flags(int flags) {
            // setFlags replaces any flags already set rather than adding to them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A result is only possible when the context is an Activity. Otherwise the intent is
         * started plainly, requestCode is ignored and no result comes back.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
