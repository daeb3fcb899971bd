/*
 * Covers social login from the game page. Following a social_login link signs in with the chosen
 * method, logs in at the portal with a sign_in_from_social request, stores the method in
 * GamePreferences_ and leaves a portal_session cookie. Login tries are counted from AQuery's
 * request log, which debug mode turns on for the length of each test. Tests set up state before
 * startApp, such as a Play services package with a Google account and token, a stored last login
 * method or an old cookie. They then wait on the WebView's last loaded URL or on a toast.
 */
package com.telrolia.framework.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.androidquery.util.AQUtility;
import com.google.android.gms.common.ConnectionResult;
import com.telrolia.framework.GameShellTest;
import com.telrolia.framework.auth.gplus.GooglePlusLoginMethod;
import com.telrolia.framework.helpers.GamePreferences_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameShellTest {

    private static final String HOME_URL = "https://game-portal.example/";
    private static final String TRACKED_HOME_URL = HOME_URL + "?utm_source=opera_store";
    /**
     * Toast text shown when a Google+ login started from a clicked link fails.
     */
    private static final String GPLUS_FAILED = "Failed to log in with Google+.";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logPortalRequests() {
        // AQuery logs every request it sends ("get:<url>"), which counts the login tries.
        AQUtility.setDebug(true);
    }

    @After
    public void stopLoggingPortalRequests() {
        AQUtility.setDebug(false);
    }

    @Test
    public void googlePlusLinkSignsInAndLogsInThroughPortal() throws Exception {
        installPlayServicesWithAccount("token-123");
        startApp();

        clickLoginLink("gp");

        assertLoggedInWith("gp");
        // The token set on the account is sent to the portal together with the provider id.
        assertTrue(loginRequests()[0].contains("access_token=token-123&provider=gp"));
    }

    @Test
    public void odnoklassnikiLinkAuthorizesAndNextStartRefreshesStoredToken() throws Exception {
        startApp();

        clickLoginLink("od");
        assertLoggedInWith("od");

        // The second start has its cookies cleared and gets no link click, yet it logs in with
        // "od" again.
        nextStart();
        assertLoggedInWith("od");
    }

    @Test
    public void failedPortalLoginIsTriedTwiceThenFallsBackToT2pWhileLoadingElseShowsToast() throws Exception {
        installPlayServicesWithAccount(null); // signs in, but there is no token: the portal refuses "null"
        storeLoginMethod("gp");
        // An old session cookie that the failed login must remove.
        CookieManager.getInstance().setCookie(HOME_URL, "portal_session=old");

        startApp(); // the silent Google+ login fails while the loading dialog shows

        idleUntil(() -> TRACKED_HOME_URL.equals(shadowOf(webView()).getLastLoadedUrl()));
        // The silent start makes two sign-in requests, then switches to t2p, clears the cookie and
        // loads the tracked home URL.
        assertEquals(2, loginRequests().length);
        assertEquals("t2p", storedLoginMethod());
        assertNull(CookieManager.getInstance().getCookie(HOME_URL));

        // The loading dialog is closed first, so the next failure happens outside loading; there
        // it shows a toast instead of switching method.
        ShadowDialog.getLatestDialog().onWindowFocusChanged(true);
        finishPage(TRACKED_HOME_URL);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        clickLoginLink("gp");

        idleUntil(() -> ShadowToast.showedToast(GPLUS_FAILED));
        // Two more tries bring the total to four, and the clicked link stores "gp" again.
        assertEquals(4, loginRequests().length);
        assertEquals("gp", storedLoginMethod());
    }

    @Test
    public void googlePlusSignInFailuresLoadTrackedHomeSilentlyElseShowTheirTexts() throws Exception {
        storeLoginMethod("gp"); // Play services are not installed

        startApp();
        idleUntil(() -> TRACKED_HOME_URL.equals(shadowOf(webView()).getLastLoadedUrl()));
        // A sign-in failure during start loads the tracked home URL with no toast.
        assertFalse(ShadowToast.showedToast(GPLUS_FAILED));

        clickLoginLink("gp");
        idleUntil(() -> ShadowToast.showedToast(GPLUS_FAILED));

        // A NETWORK_ERROR connection result produces a toast that names the error.
        activity.onSignInFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
        idleUntil(() -> ShadowToast.showedToast("Google+ login failed: network error."));
    }

    @Test
    public void cancelledGooglePlusSignInEndsProgress() throws Exception {
        startApp();
        clickLoginLink("gp");
        // The window's circular progress shows while sign-in runs; a cancelled sign-in result
        // hides it.
        assertEquals(View.VISIBLE, progress().getVisibility());

        activity.onActivityResult(GooglePlusLoginMethod.REQUEST_CODE_PLUS_CLIENT_FRAGMENT, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, progress().getVisibility());
    }

    @Test
    public void odnoklassnikiStoredWithoutTokenLoadsTrackedHome() throws Exception {
        storeLoginMethod("od");

        startApp();

        idleUntil(() -> TRACKED_HOME_URL.equals(shadowOf(webView()).getLastLoadedUrl()));
        // No token is stored for "od", so start makes no portal request.
        assertEquals(0, loginRequests().length);
    }

    private void installPlayServicesWithAccount(String token) {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The package manager and account manager then report Play services and one Google
        // account. A null token leaves the account without one.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        Account account = new Account("player@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        if (token != null) {
            AccountManager.get(app).setAuthToken(account, "oauth2:https://www.googleapis.com/auth/plus.login", token);
        }
    }

    private void storeLoginMethod(String id) {
        new GamePreferences_(app).edit().lastUsedLoginMethod().put(id).apply();
    }

    private String storedLoginMethod() {
        return new GamePreferences_(activity).lastUsedLoginMethod().get();
    }

    private void clickLoginLink(String id) {
        // Calls the client as the WebView would for a link; true means the app handled it itself
        // instead of loading it.
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), HOME_URL + "social_login/" + id));
    }

    private void assertLoggedInWith(String id) throws Exception {
        idleUntil(() -> HOME_URL.equals(shadowOf(webView()).getLastLoadedUrl()));
        assertTrue(CookieManager.getInstance().getCookie(HOME_URL).startsWith("portal_session="));
        assertEquals(id, storedLoginMethod());
    }

    /** A second start of the app, with the first activity gone and its cookies cleared. */
    private void nextStart() {
        // The first activity is paused, stopped and destroyed before a new one starts, as on a
        // real relaunch.
        activityController.pause().stop().destroy();
        CookieManager.getInstance().removeAllCookies(null);
        startApp();
    }

    private static String[] loginRequests() {
        // Keeps only AQuery GET lines for sign_in_from_social, so other requests the app sends are
        // not counted.
        return ShadowLog.getLogsForTag("AQuery").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("get:") && msg.contains("/sign_in_from_social?")).toArray(String[]::new);
    }

    private View progress() {
        // progress_circular is looked up by name because it is not a public android.R id.
        int id = Resources.getSystem().getIdentifier("progress_circular", "id", "android");
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
