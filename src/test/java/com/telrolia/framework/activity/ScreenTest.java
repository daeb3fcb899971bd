/*
 * Exercises the started app's main screen under Robolectric: the options menu and the pages it
 * loads, the back key, lost connectivity, page load errors, hiding the action bar on scroll,
 * reload requests and the debug log. The menu is built the way a window would build it, with a
 * MenuBuilder whose callback forwards selections to onMenuItemSelected. Helpers click menu items,
 * press dialog buttons and find dialog fragments by tag, and each idles the main looper so posted
 * work runs before assertions. Offline state comes from clearing the active network info in the
 * shadow ConnectivityManager.
 */
package com.telrolia.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;

import com.android.internal.view.menu.MenuBuilder;
import com.crashlytics.android.Crashlytics;
import com.telrolia.framework.GameShellTest;
import com.telrolia.framework.R;
import com.telrolia.framework.dialog.ConfirmGameQuitDialog;
import com.telrolia.framework.dialog.NoInternetConnectionDialog;
import com.telrolia.framework.dialog.UnknownErrorDialog;
import com.telrolia.framework.event.ReloadRequestedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest extends GameShellTest {

    private static final String HOME = "https://game-portal.example/";

    /** The window's part: it creates the options panel's menu and hands selections back. */
    private Menu createMenu() {
        MenuBuilder menu = new MenuBuilder(activity);
        // MenuBuilder hands item selections to this callback; without it, performIdentifierAction
        // would never reach the activity.
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {
            }
        });
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The one-second idle lets delayed work from creating the menu finish, such as showing the
        // action bar, which the first test checks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return menu;
    }

    private void click(Menu menu, int id) {
        // Flag 0 asks for no special behaviour; the item's action reaches the activity through the
        // callback set in createMenu.
        menu.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog(String tag) {
        // Idling first lets a pending fragment transaction commit; otherwise a dialog that was
        // just requested would not be found by its tag yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void menuLoadsPagesShowsActionBarAndExitAsksFirst() {
        startApp();
        // Hidden first, so the check after createMenu shows that creating the menu brings the bar
        // back.
        activity.getSupportActionBar().hide();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Menu menu = createMenu();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(R.drawable.menu_icon, shadowOf(menu.findItem(R.id.main_drawer_menu_item).getIcon()).getCreatedFromResId());

        int[] items = {R.id.home_menu_item, R.id.other_games_menu_item, R.id.support_menu_item, R.id.policy_menu_item, R.id.about_menu_item};
        String[] urls = {HOME, HOME + "other_games", HOME + "support", HOME + "policy", HOME + "about"};
        // items and urls pair by index: the home item loads HOME, and each other item loads HOME
        // plus its path.
        for (int i = 0; i < items.length; i++) {
            click(menu, items[i]);
            assertEquals(urls[i], shadowOf(webView()).getLastLoadedUrl());
        }

        click(menu, R.id.exit_menu_item);
        DialogFragment quit = dialog("ConfirmExitGameDialog");
        assertTrue(quit instanceof ConfirmGameQuitDialog);
        // The negative button leaves the activity running; a second exit confirmed with the
        // positive button finishes it.
        press(quit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(menu, R.id.exit_menu_item);
        press(dialog("ConfirmExitGameDialog"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWalksHistoryElseFinishes() {
        startApp();
        shadowOf(webView()).setCanGoBack(true);
        // With history available, back calls goBack once instead of finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());

        shadowOf(webView()).setCanGoBack(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full down and up press with no history finishes the activity and leaves goBack at its
        // one earlier call.
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goingOfflineShowsOneNoInternetDialogWhoseBackFinishes() {
        startApp();
        goOffline();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast while already offline must not add a second dialog, which the count
        // below checks.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DialogFragment offline = dialog("NoInternetConnectionDialog");
        assertTrue(offline instanceof NoInternetConnectionDialog);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NoInternetConnectionDialog).count());

        // Exit adds no quit dialog while this one shows.
        click(createMenu(), R.id.exit_menu_item);
        assertNull(dialog("ConfirmExitGameDialog"));

        // The negative button of the offline dialog finishes the activity.
        press(offline, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageErrorShowsDialogForConnectivityRetriesAndIsReported() throws Exception {
        startApp();
        // Reports counted first, so the wait below ends only when a new one is logged.
        final int reports = Crashlytics.getLoggedExceptions().size();
        WebViewClient client = shadowOf(webView()).getWebViewClient();

        // While online, this error on the home URL shows the unknown-error dialog; its positive
        // button reloads the WebView once.
        client.onReceivedError(webView(), -2, "net::ERR_FAILED", HOME);
        DialogFragment error = dialog("UnknownErrorDialog");
        assertTrue(error instanceof UnknownErrorDialog);
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
        idleUntil(() -> Crashlytics.getLoggedExceptions().size() > reports);
        // The new report carries a ping status starting with FAILED and a history log containing
        // FAILLED.
        assertTrue(Crashlytics.getString("PING_STATUS").startsWith("FAILED"));
        assertTrue(Crashlytics.getString("WEB_VIEW_HISTORY_LOG").contains("FAILLED"));

        goOffline();
        shadowOf(webView()).setCanGoBack(true);
        // The same error while offline shows the no-internet dialog instead; its positive button
        // goes back once, since history is available.
        client.onReceivedError(webView(), -2, "net::ERR_INTERNET_DISCONNECTED", HOME);
        DialogFragment offline = dialog("NoInternetConnectionDialog");
        assertTrue(offline instanceof NoInternetConnectionDialog);
        press(offline, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
    }

    @Test
    public void actionBarHidesAfterScrollingDownMoreThanThirtyDpAndShowsAtTop() {
        startApp();
        // A touch down comes before each scroll. Scrolling to 30 keeps the bar and 31 hides it, so
        // only a scroll of more than 30 hides it.
        webView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        webView().scrollTo(0, 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
        webView().scrollTo(0, 31);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(activity.getSupportActionBar().isShowing());

        webView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Back at the top after another touch, the bar shows again.
        webView().scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void reloadRequestReloadsCurrentUrlWithExtraHeaders() {
        startApp();
        // Loaded with an empty header map, so the headers checked below must come from the reload
        // itself.
        webView().loadUrl(HOME + "about", Collections.<String, String>emptyMap());
        EventBus.getDefault().post(new ReloadRequestedEvent());
        assertEquals(HOME + "about", shadowOf(webView()).getLastLoadedUrl());
        // The reload keeps the current URL and sends the Client-Type header again.
        assertEquals("pirates-android", shadowOf(webView()).getLastAdditionalHttpHeaders().get("Client-Type"));
    }

    @Test
    public void debugLogRecordsPagesAndIsShownHiddenAndSent() {
        // Set before startApp so the app starts as a debuggable build, which this test needs for
        // the debug log.
        org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        startApp();
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Starting HOME, being sent to HOME/about and finishing both pages writes REDIRECT and
        // FINISHED lines into the debug log view.
        client.onPageStarted(webView(), HOME, null);
        client.shouldOverrideUrlLoading(webView(), HOME + "about");
        client.onPageFinished(webView(), HOME);
        finishPage(HOME + "about");
        String log = ((android.widget.TextView) activity.findViewById(R.id.debugLog)).getText().toString();
        assertTrue(log.contains("REDIRECT: " + HOME));
        assertTrue(log.contains("FINISHED: " + HOME + "about"));

        Menu menu = createMenu();
        View debugLog = activity.findViewById(R.id.debugLog);
        // Menu id 10 toggles the log view: the first click shows it, and the second hides it after
        // a one-second idle.
        click(menu, 10);
        assertEquals(View.VISIBLE, debugLog.getVisibility());
        click(menu, 10);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, debugLog.getVisibility());

        // Id 11 starts one chooser wrapping a message/rfc822 send intent whose text holds the log;
        // the null check shows nothing else was started.
        click(menu, 11);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("FINISHED"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
