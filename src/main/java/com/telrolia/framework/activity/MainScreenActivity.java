/*
 * Hosts the game's web view as the app's main screen and coordinates what surrounds it: a loading
 * dialog with timers, connectivity and error dialogs, social login, in-app billing and action-bar
 * animations. onCreate builds the layout, shows the loading dialog, starts billing setup and two
 * timers; onStart then picks the first page from the last-used login method, either automatic
 * login through a LoginMethod or loading the tracked home URL. Web view callbacks from
 * GameViewStateListener drive removal of the loading dialog, and login callbacks pass the token to
 * the web view and record the method used. Billing and UI requests arrive as EventBus events
 * handled on the main thread, moving a purchase through purchase, verification and consumption,
 * each step started by the previous event. State is shared through fields such as mLoginMethod,
 * the pending Odnoklassniki token and the verification retry counter, and through the GameState
 * singleton.
 */
package com.telrolia.framework.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusClient;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telrolia.framework.R;
import com.telrolia.framework.auth.LoginMethod;
import com.telrolia.framework.auth.LoginMethodHelper;
import com.telrolia.framework.auth.LoginProvider;
import com.telrolia.framework.auth.OnLoginFinishedListener;
import com.telrolia.framework.auth.gplus.GooglePlusLoginMethod;
import com.telrolia.framework.auth.gplus.PlusClientFragment.OnSignInListener;
import com.telrolia.framework.auth.odnoklassniki.OdnoklassnikiLoginMethod;
import com.telrolia.framework.dialog.BaseLoadingGameDialog;
import com.telrolia.framework.dialog.BaseLoadingGameDialog.LoadingDialogStateListener;
import com.telrolia.framework.dialog.ConfirmGameQuitDialog;
import com.telrolia.framework.dialog.NoInternetConnectionDialog;
import com.telrolia.framework.dialog.OnCancelRetryLoadGameDialogChoiceListener;
import com.telrolia.framework.dialog.UnknownErrorDialog;
import com.telrolia.framework.event.AuthLoginFailedEvent;
import com.telrolia.framework.event.ConsumeFinishedEvent;
import com.telrolia.framework.event.HideActionBarEvent;
import com.telrolia.framework.event.IabPurchaseFinishedEvent;
import com.telrolia.framework.event.IabSetupFinishedEvent;
import com.telrolia.framework.event.PerformPaymentEvent;
import com.telrolia.framework.event.QueryInventoryFinishedEvent;
import com.telrolia.framework.event.ReloadRequestedEvent;
import com.telrolia.framework.event.ShowActionBarEvent;
import com.telrolia.framework.event.VerifyFinishedEvent;
import com.telrolia.framework.exception.LoadUrlException;
import com.telrolia.framework.helpers.AnalyticsHelper;
import com.telrolia.framework.helpers.AppRater;
import com.telrolia.framework.helpers.GamePreferences_;
import com.telrolia.framework.helpers.GameState;
import com.telrolia.framework.helpers.NetworkUtils;
import com.telrolia.framework.helpers.TelroliaUtils;
import com.telrolia.framework.helpers.UiUtils;
import com.telrolia.framework.helpers.webview.TelroliaWebView;
import com.telrolia.framework.helpers.webview.PaymentRequestData;
import com.telrolia.framework.store.PublishStore;
import com.telrolia.framework.widget.GameView;
import com.telrolia.framework.widget.GameViewStateListener;
import com.telrolia.framework.widget.TelroliaDebugLog;

import de.akquinet.android.androlog.Log;
import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import unnamed.DialogDismissListener;
import unnamed.IabHelper;
import unnamed.IabResult;
import unnamed.Inventory;
import unnamed.PaymentMethodDialogFactory;
import unnamed.PaymentRequestParser;
import unnamed.Purchase;

@EActivity
public class MainScreenActivity extends TelroliaFragmentActivity implements DialogDismissListener, LoginProvider, OnLoginFinishedListener, OnSignInListener, LoadingDialogStateListener,
        GameViewStateListener {

    /**
     * Durations in milliseconds of the web view slide when the action bar is shown (150) and
     * hidden (200).
     */
    private static final int WEBVIEW_SLIDE_DOWN_ANIMATION_DURATION = 150;

    private static final int WEBVIEW_SLIDE_UP_ANIMATION_DURATION = 200;

    /**
     * Property animated by ObjectAnimator, so the web view is moved by a vertical offset rather
     * than by a layout change.
     */
    private static final String WEB_VIEW_ANIMATION_PROPERTY = "translationY";

    /**
     * Factor for AccelerateInterpolator, whose curve is the input raised to twice the factor: with
     * 2.0 the slide covers 1/16 of its distance at half the duration (0.5^4 = 0.0625).
     */
    private static final float WEB_VIEW_ANIMATION_FACTOR = 2.0f;

    /**
     * Wait before removeLoadingScreen retries when the dialog is not yet marked dismissible; the
     * retry forces the mark, so removal follows about 2 s after the first attempt unless a new
     * page load cancels it.
     */
    private static final long MARK_SHOULD_BE_DISSMISSED_DELAY = 2000;

    /**
     * After 40 s startLoadingScreenDismissTimeoutTimer removes the loading dialog whatever the
     * page state.
     */
    private static final long LOADING_SCREEN_TIMEOUT = 40000;

    /**
     * Request code handed to the purchase flow; the result comes back through onActivityResult,
     * where mIabHelper gets the first chance to handle it.
     */
    private static final int PAYMENT_ACTIVITY_REQUEST_CODE = 256;

    /**
     * The error dialog tags are looked up before showing, so a second request while that dialog is
     * attached does nothing.
     */
    private static final String UNKNOWN_ERROR_DIALOG_TAG = "UnknownErrorDialog";

    /**
     * Verification is retried after connection failures while the counter stays below this value:
     * failures 1 to 4 each trigger a new verifyPurchase, the fifth does not.
     */
    private static final int GOOGLE_PLAY_BILLING_ATTEMPTS_MAX_COUNT = 5;

    private static final String NO_INTERNET_CONNECTION_DIALOG_TAG = "NoInternetConnectionDialog";

    private static final String SELECT_PAYMENT_METHOD_DIALOG_TAG = "SelectPaymentMethodDialog";

    private static final String CONFIRM_EXIT_GAME_DIALOG_TAG = "ConfirmExitGameDialog";

    /**
     * Item id for the share action; the dev items use 10 and 11, clear of it.
     */
    private static final int SHARE_MENU_ITEM_ID = 1;

    /**
     * Read once at class load and compared with HONEYCOMB to decide whether the action-bar
     * animations add an end listener.
     */
    private static final int CURRENT_API_VERSION = android.os.Build.VERSION.SDK_INT;

    /**
     * Injected rather than inflated; initMainScreenConfig adds it to the container layout in code.
     */
    @Inject
    protected GameView mGameView;

    /**
     * Current login strategy, set by resolvePageToLoad and loginWithSocialNetwork; it stays null
     * when the stored method is "t2p" and no social login has been started.
     */
    protected LoginMethod mLoginMethod;

    /**
     * Persists lastUsedLoginMethod, which decides on each onStart whether an automatic login is
     * tried.
     */
    @Pref
    protected GamePreferences_ mGamePreferences;

    private FrameLayout mContainerLayout;

    @Inject
    protected PublishStore mPublishStore;
    @Inject
    protected ShareActionProvider mShareActionProvider;
    @ViewById(resName = "debugLog")
    protected TelroliaDebugLog mDebugLog;
    /**
     * Created in initMainScreenConfig and registered only between onStart and onStop.
     */
    protected BroadcastReceiver mConnReceiver;
    @Inject
    protected BaseLoadingGameDialog mLoadingGameDialog;
    /**
     * Lazily created pair used by removeLoadingScreen to retry later; reusing one Runnable
     * instance lets onViewLoadingStarted cancel every pending retry with removeCallbacks.
     */
    private Handler removeLoadingScreenHandlerFixApi10;
    private Runnable removeLoadingScreenRunableFixApi10;
    protected IabHelper mIabHelper;

    /**
     * Counts verification connection failures; reset to 0 when verification returns OK or
     * VERIFICATION_FAILED.
     */
    private int mGooglePlayBillingCounter = 0;

    /**
     * Timer for the slow-connection toast; removeLoadingScreen cancels it, which discards the 13.2
     * s toast task.
     */
    private Timer mLoadingScreenTimeoutToastTimer;

    /**
     * Filled from a string resource in onCreate; empty before that.
     */
    String logTag = "";

    /**
     * Non-null means an Odnoklassniki token arrived through onAccessTokenReceived and the login
     * still has to be completed in onResume.
     */
    private String mOdnoklassnikiAccessToken = null;

    private boolean isOdnoklassnikiLoginInProgress() {
        return mOdnoklassnikiAccessToken != null;
    }

    /**
     * Created in onCreate before initMainScreenConfig, which uses it for window setup and view
     * lookup.
     */
    protected AQuery aq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which initMainScreenConfig
        // calls; the overlay feature lets the action bar float over the content, which is why the
        // show and hide handlers slide the web view by the bar height.
        requestWindowFeature((long) android.view.Window.FEATURE_ACTION_BAR_OVERLAY);

        logTag = getString(R.string.prefs_log_tag);

        // Logging is initialised before the first Log.i below; analytics stays off until onStart
        // enables it.
        Log.init();
        AnalyticsHelper.setAnalyticsEnabled(false);

        Log.i(logTag, "=== onCreate ===========================");

        // Registration comes before initIab so the billing event handlers are subscribed before
        // setup starts.
        EventBus.getDefault().register(this);

        aq = new AQuery(this);
        // aq must exist before this call, and initMainScreenConfig attaches the loading dialog's
        // listener before showLoadingScreen shows it.
        initMainScreenConfig();
        showLoadingScreen();
        initIab();

        // createInstance must run before the CookieSyncManager.getInstance calls in onStart and
        // onStop.
        CookieSyncManager.createInstance(this);

        // Two independent timers start here, both counted from creation: a slow-connection toast
        // after 13.2 s and a forced dismissal after 40 s.
        startLoadingScreenTimeoutToastTimer();
        startLoadingScreenDismissTimeoutTimer();

        Crashlytics.start(this);

        NetworkUtils.requestShareUrl(this);
        AppRater.appLaunched(this, mPublishStore, R.drawable.ic_launcher, getString(R.string.app_name));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(logTag, "====== onStart ========================");
        AnalyticsHelper.setAnalyticsEnabled(true);
        AnalyticsHelper.onActivityStart(this, mPublishStore.getGoogleAnalyticsTrackingId());

        CookieSyncManager.getInstance().startSync();

        updateSupportedLoginMethods();
        // Runs on every onStart, so returning to the activity repeats the choice between automatic
        // login and loading the home URL.
        resolvePageToLoad();

        // Paired with unRegisterReceivers in onStop; the receiver shows the no-internet dialog
        // whenever a connectivity change finds the device offline.
        registerReceivers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a pending Odnoklassniki login as a new-user login, then clears the token so a
        // later resume does not repeat it.
        if (isOdnoklassnikiLoginInProgress()) {
            onLoginSuccessful(true, mOdnoklassnikiAccessToken);
            mOdnoklassnikiAccessToken = null;
        }

        updateSupportedLoginMethods();
    }

    /**
     * The first page is loaded in onStart, so onStart brings GameState up to date before that.
     */
    private void updateSupportedLoginMethods() {
        // Any result other than SUCCESS, including a state that needs a services update, is stored
        // in GameState as unavailable.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            GameState.getInstance().setIsGooglePlayServicesAvailable(true);
        } else {
            GameState.getInstance().setIsGooglePlayServicesAvailable(false);
        }

        // The supported methods come from a resource string processed by TelroliaUtils and are
        // stored as text in GameState.
        String suppotedLoginMethodsString = TelroliaUtils.getSuppotedLoginMethodsString(getString(R.string.prefs_supported_login_methods_android));

        GameState.getInstance().setSupportedLoginMethods(suppotedLoginMethodsString);
    }

    @AfterViews
    protected void afterViews() {
        // Runs after the views are bound, so mDebugLog is set here; bringToFront draws the log
        // above its siblings.
        mDebugLog.bringToFront();
    }

    private void resolvePageToLoad() {
        // Any stored id other than "t2p" builds a LoginMethod and calls tryToLogin; "t2p" builds
        // none and loads the tracked home URL directly.
        String loginMethodId = mGamePreferences.lastUsedLoginMethod().get();
        boolean isTime2playLoginMethod = loginMethodId.equals("t2p");

        if (!isTime2playLoginMethod) {
            mLoginMethod = LoginMethodHelper.createLoginMethod(loginMethodId, this, this);
            mLoginMethod.tryToLogin();
        }

        // if this is an odnoklassniki user who has just signed in, the URL is not loaded here -
        // that flow continues in onResume
        if (isTime2playLoginMethod) {
            // we shouldn't automatically go to URL if odnoklassniki access token exists
            if (!isOdnoklassnikiLoginInProgress()) {
                mGameView.loadUrl(mPublishStore.getTrackedHomeUrl());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        Log.i(logTag, "========= onPause =====================");
        mGameView.stopLoading();

        if (mLoadingGameDialog != null) {
            mLoadingGameDialog.removeDialog();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(logTag, "============ onStop ==================");
        CookieSyncManager.getInstance().stopSync();
        // If the dialog is still up, its fade-out end handler is called directly with a null
        // animation, finishing removal without waiting for an animation.
        if (mLoadingGameDialog != null && mLoadingGameDialog.isShowing()) {
            mLoadingGameDialog.onScreenFadeOutAnimationEnd(null);
        }

        AnalyticsHelper.onEndSession(this);
        // Must mirror registerReceivers in onStart: unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unRegisterReceivers();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back steps through the web view's history first; with no history left, the default key
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mGameView.canGoBack())) {
            AnalyticsHelper.logEvent(null, null, "Hardware back clicked");
            mGameView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The billing helper gets first chance; results it does not claim are forwarded, and only
        // to a Google+ login method.
        if (mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.i("Activity result handled by IAB Helper");
        } else if (mLoginMethod != null && GooglePlusLoginMethod.ID.equals(mLoginMethod.getId())) {
            GooglePlusLoginMethod gPLusMethod = (GooglePlusLoginMethod) mLoginMethod;
            gPLusMethod.handleActivityResult(requestCode, resultCode, data);
        }
    }

    protected void initMainScreenConfig() {
        // Must come before setContentView, like the overlay feature requested in onCreate.
        requestWindowFeature((long) android.view.Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.main_screen_activity);
        aq.hardwareAccelerated11();
        aq.overridePendingTransition5(android.R.anim.fade_in, android.R.anim.fade_out);

        // The receiver is only created here; registration waits for onStart.
        mConnReceiver = createConnectionBroadcasrReceiver();
        mGameView.addViewStateListener(this);
        mContainerLayout = (FrameLayout) aq.id(R.id.containerLayout).getView();
        mContainerLayout.addView(mGameView);

        // The activity receives the loading dialog's state callbacks as its
        // LoadingDialogStateListener.
        mLoadingGameDialog.setLoadingDialogStateListener(this);
    }

    protected void initIab() {
        String base64EncodedPublicKey = getString(R.string.prefs_ss_key);

        Log.d("Creating IAB helper.");
        // The key comes from a string resource; the IabSetupFinishedEvent handler below records
        // whether setup succeeded.
        mIabHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mIabHelper.enableDebugLogging(true);

        Log.d("Starting setup.");
        mIabHelper.startSetup();
    }

    protected void registerReceivers() {
        this.registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unRegisterReceivers() {
        this.unregisterReceiver(mConnReceiver);
    }

    /**
     * Returns true when online; when offline it also shows the no-internet dialog, which is why
     * the connectivity receiver can ignore the return value.
     */
    protected boolean checkInternetConnectionAndShowDialog() {
        boolean isOnline;
        //check if mobile connection is available
        if (!NetworkUtils.isOnline(this)) {
            showNoInternetConnectionDialog();
            isOnline = false;
        } else {
            isOnline = true;
        }

        return isOnline;
    }

    protected void showNoInternetConnectionDialog() {
        FragmentManager manager = getSupportFragmentManager();

        // A second call while the dialog is attached does nothing, so several offline broadcasts
        // in a row show one dialog.
        if (manager.findFragmentByTag(NO_INTERNET_CONNECTION_DIALOG_TAG) == null) {
            NoInternetConnectionDialog confirmDialog = new NoInternetConnectionDialog();
            // Cancel closes the activity; Retry steps back in web history if possible, otherwise
            // reloads the current page.
            confirmDialog.setListener(new OnCancelRetryLoadGameDialogChoiceListener() {
                @Override
                public void onCancelClicked() {
                    finish();
                }

                @Override
                public void onRetryClicked() {
                    goBackOrReloadWebView();
                }
            });
            confirmDialog.show(manager, NO_INTERNET_CONNECTION_DIALOG_TAG);
        }

    }

    protected void showUnknownErrorDialog() {
        FragmentManager manager = getSupportFragmentManager();

        if (manager.findFragmentByTag(UNKNOWN_ERROR_DIALOG_TAG) == null) {
            // Same duplicate guard and choices as the no-internet dialog, under its own tag, so
            // the two dialogs can be up at the same time.
            UnknownErrorDialog confirmDialog = new UnknownErrorDialog();
            confirmDialog.setListener(new OnCancelRetryLoadGameDialogChoiceListener() {
                @Override
                public void onCancelClicked() {
                    finish();
                }

                @Override
                public void onRetryClicked() {
                    goBackOrReloadWebView();
                }
            });
            confirmDialog.show(manager, UNKNOWN_ERROR_DIALOG_TAG);
        }

    }

    /**
     * Required by DialogDismissListener; no action is taken when a dialog is dismissed.
     */
    @Override
    public void onDialogDissmissed() {
    }

    /**
     * Used by Retry in both error dialogs: going back leaves the failed page, while reload retries
     * it when there is no earlier page.
     */
    protected void goBackOrReloadWebView() {
        if (mGameView.canGoBack()) {
            mGameView.goBack();
        } else {
            mGameView.reload();
        }
    }

    protected void removeLoadingScreen() {
        // cancel timeout
        if (mLoadingScreenTimeoutToastTimer != null) {
            mLoadingScreenTimeoutToastTimer.cancel();
        }

        // Two-pass removal: if the dialog is not yet marked dismissible, a retry is posted 2 s
        // later; it shows the slow-connection toast if the dialog is up, then
        // removeLoadingScreenOnUiThread forces the mark and calls this method again, which removes
        // it. Example: a page finishes at t=5 s with no history update, so the dialog goes at
        // about t=7 s unless a new load starts first.
        if (mLoadingGameDialog != null && mLoadingGameDialog.shouldBeDismissed()) {
            mLoadingGameDialog.removeDialog();
        } else {
            // retry after a delay until the dialog is allowed to be dismissed
            if (removeLoadingScreenHandlerFixApi10 == null) {
                // new Handler() binds to the Looper of the thread that first calls this method,
                // and the retry runs on that thread.
                removeLoadingScreenHandlerFixApi10 = new Handler();
            }

            if (removeLoadingScreenRunableFixApi10 == null) {
                removeLoadingScreenRunableFixApi10 = new Runnable() {
                    @Override
                    public void run() {
                        showLoadingScreenTimeOutToast();
                        removeLoadingScreenOnUiThread();
                    }
                };
            }

            // Posting again before an earlier retry runs queues the same Runnable twice;
            // removeCallbacks in onViewLoadingStarted clears both.
            removeLoadingScreenHandlerFixApi10.postDelayed(removeLoadingScreenRunableFixApi10, MARK_SHOULD_BE_DISSMISSED_DELAY);
        }
    }

    protected void showLoadingScreen() {
        mLoadingGameDialog.show();
    }

    protected void addShareMenuItem(Menu menu) {
        // Shown in the action bar when space allows; the injected ShareActionProvider supplies the
        // share behaviour.
        MenuItem shareItem = menu.add(Menu.NONE, SHARE_MENU_ITEM_ID, Menu.NONE, R.string.share_menu_item);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        shareItem.setActionProvider(mShareActionProvider);
    }

    protected void addDevMenuItems(Menu menu) {
        //debug menu

        MenuItem showlogItem = menu.add(Menu.NONE, 10, Menu.NONE, "Show/hide log");
        // A visible log is handed to UiUtils.showAndSlideDownView, a hidden one is made visible;
        // returning true marks the click as consumed.
        showlogItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mDebugLog.getVisibility() == View.VISIBLE) {
                    UiUtils.showAndSlideDownView(mDebugLog);
                } else {
                    mDebugLog.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });


        // Sending is delegated to TelroliaDebugLog; both dev items exist only when
        // onCreateOptionsMenu finds the app debuggable.
        MenuItem sendLogItem = menu.add(Menu.NONE, 11, Menu.NONE, "Send log");
        sendLogItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mDebugLog.sendDebugLog();
                return true;
            }
        });
    }

    protected void customizeMenu(Menu menu) {

        //---Set custom icon for the menu item---//
        MenuItem mainDrawerItem = menu.findItem(R.id.main_drawer_menu_item);
        // Relies on R.menu.game_menu containing main_drawer_menu_item, since findItem returns null
        // otherwise.
        mainDrawerItem.setIcon(R.drawable.menu_icon);
    }

    /**
     * Each connectivity broadcast re-checks the network; going offline shows the dialog, coming
     * back online shows nothing and leaves an open dialog as it is.
     */
    protected BroadcastReceiver createConnectionBroadcasrReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkInternetConnectionAndShowDialog();
            }
        };
    }

    @UiThread
    protected void removeLoadingScreenOnUiThread() {
        if (mLoadingGameDialog != null && mLoadingGameDialog.isShowing()) {
            mLoadingGameDialog.setShouldBeDismissed(true);
            removeLoadingScreen();
        }
    }

    protected void startLoadingScreenDismissTimeoutTimer() {
        // No reference to this Timer is kept; if it fires after the dialog is gone, the isShowing
        // checks in both called methods leave everything unchanged.
        Timer dismissTimeruiThread = new Timer();

        TimerTask scheckLoadingStateOnDelayFixTimer = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread; both called methods are @UiThread, so
                // their work happens on the UI thread.
                showLoadingScreenTimeOutToast();
                removeLoadingScreenOnUiThread();
            }
        };

        dismissTimeruiThread.schedule(scheckLoadingStateOnDelayFixTimer, LOADING_SCREEN_TIMEOUT);
    }

    @UiThread
    protected void showLoadingScreenTimeOutToast() {
        //showing toast if loading dialog is visible (not was visible)
        if (mLoadingGameDialog != null && mLoadingGameDialog.isShowing()) {
            Toast.makeText(this, getString(R.string.loading_screen_slow_internet_connection_toast), Toast.LENGTH_LONG).show();
        }
    }

    protected void startLoadingScreenTimeoutToastTimer() {
        mLoadingScreenTimeoutToastTimer = new Timer();

        // 13.2 s after onCreate the slow-connection toast appears if the loading dialog is still
        // showing, unless removeLoadingScreen has cancelled this timer first.
        long delayms = 13200;
        TimerTask scheckLoadingStateOnDelayFixTimer = new TimerTask() {
            @Override
            public void run() {
                showLoadingScreenTimeOutToast();
            }
        };

        mLoadingScreenTimeoutToastTimer.schedule(scheckLoadingStateOnDelayFixTimer, delayms);
    }

    @Override
    public void onViewLoadingStarted(WebView view, String url) {
        // The spinner goes on for each page start; onViewLoadingFinished and onReceivedError turn
        // it off.
        setSupportProgressBarIndeterminateVisibility(true);
        mDebugLog.log("STARTED ", url);
        // A new load cancels any pending 2 s removal retry, so the loading dialog stays up while
        // the next page loads; the 40 s timer still applies.
        if (removeLoadingScreenHandlerFixApi10 != null && removeLoadingScreenRunableFixApi10 != null) {
            removeLoadingScreenHandlerFixApi10.removeCallbacks(removeLoadingScreenRunableFixApi10);
        }
    }

    @Override
    public void onViewLoadingFinished(WebView view, String url, boolean isredirect) {
        setSupportProgressBarIndeterminateVisibility(false);
        // isredirect only changes the debug log level; the loading screen is removed either way.
        if (isredirect) {
            mDebugLog.logWarn("REDIRECT", url);
        } else {
            mDebugLog.logInfo("FINISHED", url);
        }
        removeLoadingScreen();
        // The page title becomes the activity title.
        setTitle(view.getTitle());
    }

    @Override
    public void onReceivedError(WebView view, String url, String description) {
        setSupportProgressBarIndeterminateVisibility(false);
        removeLoadingScreen();
        mDebugLog.logError("FAILLED ", url + ", reason: " + description);

        // Connectivity picks the dialog: online means the page failed for another reason, so the
        // unknown-error dialog is shown; offline gets the no-internet dialog.
        if (NetworkUtils.isOnline(view.getContext())) {
            showUnknownErrorDialog();
        } else {
            showNoInternetConnectionDialog();
        }

        // Marked @Background, so the ping inside does not block the UI thread.
        logURLLoadingFailedCrashlytics();
    }

    @Override
    public void onUpdateVisitedHistory(WebView view, String url, boolean isReload) {

        // A history update marks the loading dialog dismissible, so the next removeLoadingScreen
        // removes it at once instead of waiting 2 s.
        if (mLoadingGameDialog != null) {
            mLoadingGameDialog.setShouldBeDismissed(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //---Reads the menu.xml file and loads up the menu specified there into the provided menu---//
        this.getSupportMenuInflater().inflate(R.menu.game_menu, menu);
        //---Include the share option in the menu---//
        addShareMenuItem(menu);
        //---If you are debugging your application, you may want to throw a few dev menu items in here---//
        if (TelroliaUtils.isDebuggable(this)) {
            addDevMenuItems(menu);
        }

        //---May need to customize your menu in certain scenarios, like icons and fonts---//
        customizeMenu(menu);

        //---Show the full ActionBar on menu click---//
        EventBus.getDefault().post(new ShowActionBarEvent());

        // Returning true lets the menu display; the ShowActionBarEvent posted above slides the web
        // view down under the shown bar.
        return true;
    }

    /**
     * Each menu handler is bound by resource name, logs a button_press event and loads a URL from
     * string resources; Home uses prefs_home_url directly, not the tracked home URL loaded at
     * startup.
     */
    @OptionsItem(resName = "home_menu_item")
    public void onHomeMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [Home]");
        mGameView.loadUrl(getString(R.string.prefs_home_url));
    }

    @OptionsItem(resName = "other_games_menu_item")
    public void onOtherGamesMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [Other games]");
        mGameView.loadUrl(getString(R.string.prefs_other_games_menu_url));
    }

    @OptionsItem(resName = "support_menu_item")
    public void onSupportMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [Support]");
        mGameView.loadUrl(getString(R.string.prefs_support_menu_url));
    }

    @OptionsItem(resName = "policy_menu_item")
    public void onPolicyMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [Policy]");
        mGameView.loadUrl(getString(R.string.prefs_policy_menu_url));
    }

    @OptionsItem(resName = "about_menu_item")
    public void onAboutMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [About]");
        mGameView.loadUrl(getString(R.string.prefs_about_menu_url));
    }

    @OptionsItem(resName = "exit_menu_item")
    public void onExitMenuClicked(MenuItem item) {
        AnalyticsHelper.logEvent("ui_event", "button_press", "Menu clicked [Exit]");

        FragmentManager manager = getSupportFragmentManager();

        // The quit dialog is skipped while the no-internet dialog is up and while a quit dialog is
        // already showing.
        if (manager.findFragmentByTag(NO_INTERNET_CONNECTION_DIALOG_TAG) == null && manager.findFragmentByTag(CONFIRM_EXIT_GAME_DIALOG_TAG) == null) {
            DialogFragment confirmDialog = new ConfirmGameQuitDialog();
            confirmDialog.show(manager, CONFIRM_EXIT_GAME_DIALOG_TAG);
        }
    }

    @Override
    public void onSignedIn(PlusClient plusClient) {
        // Forwarded only when the current method is Google+; the ID check guards the cast.
        if (mLoginMethod != null && GooglePlusLoginMethod.ID.equals(mLoginMethod.getId())) {
            GooglePlusLoginMethod gPLusMethod = (GooglePlusLoginMethod) mLoginMethod;
            gPLusMethod.handleOnSignIn(plusClient);
        }
    }

    @Override
    public void onSignInFailed(ConnectionResult result) {

        // Decided by the stored last-used method, not by mLoginMethod's own id: with "t2p" stored,
        // whatever method is current is dismissed; otherwise only a Google+ method receives the
        // failure.
        boolean isTime2playMethod = mGamePreferences.lastUsedLoginMethod().get().equals("t2p");
        //if sign in failed and this is time2play method
        if (mLoginMethod != null && isTime2playMethod) {
            mLoginMethod.dismiss();
        } else if (mLoginMethod != null && (GooglePlusLoginMethod.ID.equals(mLoginMethod.getId()))) {
            GooglePlusLoginMethod gPLusMethod = (GooglePlusLoginMethod) mLoginMethod;
            gPLusMethod.handleOnSignInFailed(result);
        }
    }

    @Override
    public void loginWithSocialNetwork(final String id) {
        // Replaces any previous method; the spinner stays on until onLoginSuccessful,
        // onLoginCancelled or the non-home-page branch of onLoginFailed turns it off.
        mLoginMethod = LoginMethodHelper.createLoginMethod(id, this, this);
        mLoginMethod.launchLoginFlow();
        setSupportProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onAccessTokenReceived(final String oKAccessToken) {
        // Only stored here; the login is completed in onResume once the activity is back in the
        // foreground.
        mOdnoklassnikiAccessToken = oKAccessToken;
    }

    @UiThread
    @Override
    public void onLoginSuccessful(boolean isNewUser, final String accessTokenVal) {
        // Needs mLoginMethod set, as it is after resolvePageToLoad or loginWithSocialNetwork.
        // Storing the id makes the next onStart try automatic login with the same method.
        LoginMethodHelper.performLogin(mGameView, accessTokenVal, mLoginMethod.getId(), getPackageName(), this);
        mGamePreferences.edit().lastUsedLoginMethod().put(mLoginMethod.getId()).apply();
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @UiThread
    @Override
    public void onLoginFailed(boolean loadHomePage, String errorMessage) {
        // loadHomePage falls back to the tracked home URL; otherwise the error message is shown
        // only while the loading dialog is up.
        if (loadHomePage) {
            mGameView.loadUrl(mPublishStore.getTrackedHomeUrl());
        } else {
            setSupportProgressBarIndeterminateVisibility(false);
            if (mLoadingGameDialog.isShowing()) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @UiThread
    @Override
    public void onLoginCancelled() {
        setSupportProgressBarIndeterminateVisibility(false);
    }

    /**
     * Only writes to the error log; nothing is shown to the user.
     */
    void complain(String message) {
        Log.e("**** Error: " + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener on the neutral button just dismisses the dialog when OK is pressed.
        bld.setNeutralButton("OK", null);
        Log.d("Showing alert dialog: " + message);
        bld.create().show();
    }

    public void onEventMainThread(IabSetupFinishedEvent iabSetupFinishedEvent) {
        Log.d("IAB Setup finished.");

        IabResult result = iabSetupFinishedEvent.getIabResult();

        // This flag gates the billing path in the PerformPaymentEvent handler; after a failed
        // setup every payment goes to time2playPaymentSelected.
        GameState.getInstance().setIabSupported(result.isSuccess());

        if (!result.isSuccess()) {
            Log.e("Problem setting up in-app billing: " + result);
            AnalyticsHelper.logError("Failed to activate in-app billing", "Problem setting up in-app billing: " + result, false);
        }
    }

    public void onEventMainThread(final QueryInventoryFinishedEvent queryInventoryFinishedEvent) {

        IabResult result = queryInventoryFinishedEvent.getResult();
        Inventory inventory = queryInventoryFinishedEvent.getInventory();
        Log.i("Query inventory finished.");
        // On failure nothing is consumed; on success every purchase still listed in the inventory
        // is passed to one consumeAll call.
        if (result.isFailure()) {
            complain("Failed to query inventory: " + result);
            return;
        } else {
            Log.d("Query inventory was successful.");

            List<Purchase> allPurchases = inventory.getAllPurchases();
            if (!allPurchases.isEmpty()) {
                Log.i(allPurchases.size() + " purchases are not consumed, starting consumption");
                mIabHelper.consumeAll(allPurchases);
            }
        }
    }

    public void onEventMainThread(PerformPaymentEvent performPaymentEvent) {
        // The payment-method dialog needs both an IAB-style proceed URL and a successful billing
        // setup; any other case loads the proceed URL in the web view.
        boolean isIaburl = mIabHelper.isIabUrl(performPaymentEvent.getProceedUrl());
        boolean iabSupported = GameState.getInstance().isIabSupported();
        if (isIaburl && iabSupported) {
            //dialog
            DialogFragment dlg = PaymentMethodDialogFactory.create()
                    .withProceedUrl(performPaymentEvent.getProceedUrl()).build();
            UiUtils.showDialogFragment(getSupportFragmentManager(), dlg, SELECT_PAYMENT_METHOD_DIALOG_TAG, true);
            AnalyticsHelper.logEvent("internal_event", "iab", "Purchase flow started");
        } else {
            //time2play
            time2playPaymentSelected(performPaymentEvent.getProceedUrl());
        }
    }

    public void onEventMainThread(final IabPurchaseFinishedEvent iabPurchaseFinishedEvent) {
        IabResult result = iabPurchaseFinishedEvent.getResult();
        Purchase purchase = iabPurchaseFinishedEvent.getPurchase();

        Log.i("Purchase finished: " + result + ", purchase: " + purchase);

        if (result.isFailure()) {
            // purchase may be null on failure; the literal text "null" then serves as the SKU
            // label.
            String currentSku = purchase == null ? "null" : purchase.getSku();

            logFailure(result, currentSku);

            // -1 means no toast: cancellation and the already-owned recovery stay silent, other
            // failures show the generic message.
            int toatsMessage = -1;
            switch (result.getResponse()) {
                case IabHelper.USER_CANCELLED:
                    //iab cancelled
                    setSupportProgressBarIndeterminateVisibility(false);
                    break;
                // The spinner is left on here; the ConsumeFinishedEvent handler turns it off when
                // the restored purchase is consumed.
                case IabHelper.RESPONSE_ITEM_ALREADY_OWNED:
                    // item already owned: a not-yet-consumed purchase exists,
                    // so start the restore process
                    mIabHelper.restorePurchase(currentSku);
                    break;
                default:
                    setSupportProgressBarIndeterminateVisibility(false);
                    toatsMessage = R.string.iab_purchase_failed;
            }

            if (-1 != toatsMessage) {
                Toast.makeText(this, getString(toatsMessage), Toast.LENGTH_LONG).show();
            }
            return;
        }

        // Success is not final: the purchase goes to verification, and only the
        // VerifyFinishedEvent handler consumes it.
        Log.i("Purchase successful, item: " + purchase.getSku());

        AnalyticsHelper.logEvent("internal_event", "iab", String.format("Item purchased [%s]", purchase.getSku()));
        mIabHelper.verifyPurchase(purchase);
    }

    public void onEventMainThread(final VerifyFinishedEvent verifyFinishedEvent) {
        IabResult result = verifyFinishedEvent.getResult();
        Purchase purchase = verifyFinishedEvent.getPurchase();

        Log.i("Verify finished: " + result + ", purchase: " + purchase);

        // OK consumes; VERIFICATION_FAILED shows a toast and still consumes; a connection failure
        // retries verification. Any other response, or running out of retries, leaves the purchase
        // unconsumed.
        if (result.getResponse() == IabHelper.RESPONSE_OK) {
            mGooglePlayBillingCounter = 0;
            mIabHelper.consume(purchase);

            AnalyticsHelper.logEvent("internal_event", "iab", String.format("Item verified [%s]", purchase.getSku()));
        } else if (IabHelper.VERIFICATION_FAILED == result.getResponse()) {

            //failed
            mGooglePlayBillingCounter = 0;
            Toast.makeText(this, getString(R.string.iab_purchase_signature_verification_failed), Toast.LENGTH_LONG).show();
            mIabHelper.consume(purchase);

            AnalyticsHelper.logEvent("internal_event", "iab", String.format("Item verification failed [%s]", purchase.getSku()));
        } else if (IabHelper.VERIFICATION_CONNECTION_FAILED == result.getResponse()) {
            // connection error: retry verification a limited number of times
            mGooglePlayBillingCounter++;
            // Trace: failures 1 to 4 each call verifyPurchase again with an error report, the
            // first also with a toast; failure 5 brings the counter to 5, not below the limit, so
            // nothing more happens until an OK or VERIFICATION_FAILED result resets it.
            if (mGooglePlayBillingCounter < GOOGLE_PLAY_BILLING_ATTEMPTS_MAX_COUNT) {
                mIabHelper.verifyPurchase(purchase);

                if (mGooglePlayBillingCounter == 1) {
                    Toast.makeText(this, getString(R.string.iab_purchase_faild_to_connect_to_verification_server), Toast.LENGTH_LONG).show();
                }

                AnalyticsHelper.logError("Verify failed to connect to server", String.format("Message: %s, response description: %s", result.getMessage(), IabHelper.getResponseDesc(result.getResponse())), false);
            }
        }
    }

    public void onEventMainThread(ConsumeFinishedEvent consumeFinishedEvent) {
        // The spinner is turned off whatever the result, ending the flow started in
        // googleplayPaymentSelected or by a restore.
        setSupportProgressBarIndeterminateVisibility(false);

        Purchase purchase = consumeFinishedEvent.getPurchase();
        IabResult result = consumeFinishedEvent.getResult();
        boolean isRecovery = consumeFinishedEvent.isRecovery();

        Log.i("Consumption finished. Purchase: " + purchase + ", result: " + result);

        if (result.isSuccess()) {
            Log.i("Consumption successful. Provisioning.");
            // Recovery means the consume followed restorePurchase after an already-owned response,
            // so only a toast is shown; a normal purchase also reloads the home URL.
            if (isRecovery) {
                Toast.makeText(this, getString(R.string.iab_purchase_already_owned_on_google_play), Toast.LENGTH_LONG).show();

                AnalyticsHelper.logEvent("internal_event", "iab", String.format("Item consumed after recovery [%s]", purchase.getSku()));
            } else {
                Toast.makeText(this, getString(R.string.iab_purchase_success), Toast.LENGTH_LONG).show();

                mGameView.loadUrl(getString(R.string.prefs_home_url));

                AnalyticsHelper.logEvent("internal_event", "iab", String.format("Item consumed [%s]", purchase.getSku()));
            }
        } else if (result.getResponse() == IabHelper.BILLING_NOT_SET_UP) {
            Toast.makeText(this, getString(R.string.iab_purchase_failed), Toast.LENGTH_LONG).show();

            mGameView.loadUrl(getString(R.string.prefs_home_url));

            AnalyticsHelper.logEvent("internal_event", "iab", "IAB set up check failed");
        } else {
            // Any other failure consumes the same purchase again, with no attempt counter, unlike
            // verification.
            Log.e("Consumption failed for , restarting consumption process");
            mIabHelper.consume(purchase);

            AnalyticsHelper.logError("Consume failed", "Failed to consume item", false);
        }
        Log.i("End consumption flow.");
    }

    public void onEventMainThread(ReloadRequestedEvent reloadRequestedEvent) {
        // Reloads the current URL with the extra headers TelroliaWebView adds, instead of a plain
        // WebView.reload.
        final WebView wv = mGameView.getWebView();
        wv.stopLoading();
        TelroliaWebView.loadUrlWithExtraHeaders(wv, wv.getUrl());
    }

    public void onEventMainThread(HideActionBarEvent hideActionBarEvent) {
        // The bar is hidden first and its height read afterwards; the web view then slides from
        // that offset back to 0 over 200 ms. Example: a 48 px bar moves the view from translationY
        // 48 to 0.
        getSupportActionBar().hide();
        int statusBarHeight = getSupportActionBar().getHeight();

        ObjectAnimator animator = ObjectAnimator.ofFloat(mGameView, WEB_VIEW_ANIMATION_PROPERTY, statusBarHeight, 0F);

        animator.setDuration(WEBVIEW_SLIDE_UP_ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateInterpolator(WEB_VIEW_ANIMATION_FACTOR));
        // Below Honeycomb an end listener hides the bar again and applies the final offset with a
        // zero-duration animator.
        if (CURRENT_API_VERSION < Build.VERSION_CODES.HONEYCOMB) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getSupportActionBar().hide();
                    ObjectAnimator.ofFloat(mGameView, WEB_VIEW_ANIMATION_PROPERTY, 0F).setDuration(0).start();
                }
            });
        }
        animator.start();
    }

    /**
     * Reverse of the hide handler: 0 to the bar height over 150 ms with deceleration, so with the
     * overlay action bar the content ends just below the bar.
     */
    public void onEventMainThread(ShowActionBarEvent showActionBarEvent) {
        getSupportActionBar().show();
        final int statusBarHeight = getSupportActionBar().getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mGameView, WEB_VIEW_ANIMATION_PROPERTY, 0F, statusBarHeight);
        animator.setDuration(WEBVIEW_SLIDE_DOWN_ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        if (CURRENT_API_VERSION < Build.VERSION_CODES.HONEYCOMB) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getSupportActionBar().show();
                    ObjectAnimator.ofFloat(mGameView, WEB_VIEW_ANIMATION_PROPERTY, statusBarHeight).setDuration(0).start();
                }
            });
        }
        animator.start();
    }

    /**
     * Only analytics and the error log; the response code alone decides whether the event counts
     * as recovery, cancellation or error, and Log.e runs for every failure, including
     * cancellations.
     */
    protected void logFailure(IabResult result, String currentSku) {
        int responseCode = result.getResponse();
        if (IabHelper.RESPONSE_ITEM_ALREADY_OWNED == responseCode) {
            AnalyticsHelper.logEvent("internal_event", "iab", String.format("Recovery started [%s]", currentSku));
        } else if (IabHelper.RESPONSE_USER_CANCELED == responseCode) {
            AnalyticsHelper.logEvent("internal_event", "iab", String.format("Purchase cancelled [%s]", currentSku));
        } else {
            AnalyticsHelper.logError("Purchase failed", String.format("Message: %s, response description: %s", result.getMessage(), IabHelper.getResponseDesc(responseCode)), false);
        }

        Log.e("Failed purchase, msg: " + result.getMessage() + ", desc: " + IabHelper.getResponseDesc(responseCode));
    }

    @Override
    public void googleplayPaymentSelected(String proceedUrl) {
        // Parses the proceed URL into request data; the analytics label is "gold_" plus the
        // amount, so an amount of 100 gives "gold_100". Request code 256 brings the result back
        // through onActivityResult to mIabHelper.
        PaymentRequestData requestData = PaymentRequestParser.parse(proceedUrl);
        Log.i("PerformPaymentEvent captured with item SKU: " + requestData.getAmount());

        AnalyticsHelper.logEvent("internal_event", "iab", String.format("Google IAB selected [%s]", "gold_" + requestData.getAmount()));

        setSupportProgressBarIndeterminateVisibility(true);
        mIabHelper.launchPurchaseFlow(this, requestData, PAYMENT_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void time2playPaymentSelected(String proceedUrl) {
        // Also the fallback from the PerformPaymentEvent handler: the proceed URL is loaded as a
        // normal page.
        mGameView.loadUrl(proceedUrl);
        AnalyticsHelper.logEvent("internal_event", "iab", "time2play IAB selected");
    }

    /**
     * Runs on a background thread through the generated subclass, so the network ping stays off
     * the UI thread. The debug log is turned from HTML into plain text before it is attached, and
     * the exception is reported as non-fatal.
     */
    @Background
    protected void logURLLoadingFailedCrashlytics() {
        boolean isOnlineAsPing = NetworkUtils.checkInternetConnectionByPing();

        Crashlytics.setString("WEB_VIEW_HISTORY_LOG", Html.fromHtml(mDebugLog.buildLogMessages()).toString());
        Crashlytics.setString("PING_STATUS", (isOnlineAsPing ? "SUCCESS" : "FAILED") + ", domain: http://www.google.com");
        Crashlytics.logException(new LoadUrlException());
    }

    public void onEventMainThread(AuthLoginFailedEvent authLoginFailedEvent) {
        mDebugLog.logError("FAILED", authLoginFailedEvent.getUrl());
        // While the loading dialog is up, the stored method is reset to "t2p" and cookies are
        // cleared, so this and later starts load the home URL without automatic login. Otherwise a
        // toast names the failed provider, a branch that needs mLoginMethod set.
        if (mLoadingGameDialog.isShowing()) {
            // clear cookies and try to load page
            mGamePreferences.edit().lastUsedLoginMethod().put("t2p").apply();
            TelroliaUtils.clearCookies(this);
            mGameView.loadUrl(mPublishStore.getTrackedHomeUrl());
        } else {
            int errorText;
            String currentLoginMethodId = mLoginMethod.getId();

            Log.e("Failed to login with social: " + currentLoginMethodId);

            if (GooglePlusLoginMethod.ID.equals(currentLoginMethodId)) {
                errorText = R.string.gplus_login_failed_default;
            } else if (currentLoginMethodId.equals(OdnoklassnikiLoginMethod.ID)) {
                errorText = R.string.odnoklassniki_login_failed;
            } else {
                errorText = R.string.failed_to_login;
            }
            Toast.makeText(this, errorText, Toast.LENGTH_LONG).show();
        }
    }
}
