/*
 * Robolectric tests that start the game shell and check four flows: the share text built from the
 * portal's referral URL, links to other games followed from the web view, the rate-the-app
 * notification and its answers, and the install referrer broadcast. Asynchronous work (the portal
 * request, the store config, the rater service's worker) is awaited with idleUntil from
 * GameShellTest. State that lives for the whole process outlives each test, so the GameState share
 * URL is cleared before every test and analytics hits are only read past the count taken at the
 * start.
 */
package com.telrolia.framework.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Window;
import android.webkit.CookieManager;

import com.androidquery.callback.AjaxStatus;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.telrolia.framework.GameShellTest;
import com.telrolia.framework.R;
import com.telrolia.framework.activity.AppRaterService_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/** Share, other games, the app rater and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class ShareStoreRaterTest extends GameShellTest {

    private static final String PORTAL = "https://game-portal.example/";
    /**
     * A link to the game heroes; the tests expect it to resolve to the heroes store page, or to
     * the com.telrolia.heroes package once that is installed.
     */
    private static final String HEROES_LINK = "http://games.example/play_game/heroes";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Prompts are read from this shadowed manager; launch() empties it first, so each check sees
     * only the newest launch's notification.
     */
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Without this reset, a URL kept by one test would be shared by the next before that test's
     * own portal answer arrives.
     */
    @Before
    public void forgetSharedUrl() {
        // GameState lives for the process, across tests.
        GameState.getInstance().setReferenceUrlToShare(null);
    }

    // Share
    @Test
    public void shareSendsTheReferralUrlThePortalGivesTheSession() throws Exception {
        // The referral is expected to be derived from this cookie's session value, s1, which is
        // hashed again below.
        CookieManager.getInstance().setCookie(PORTAL, "portal_session=s1");
        // Registers a handler for text/plain ACTION_SEND, so the share menu has a target to pick.
        addActivity("com.example.chat", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        startApp();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("s1".getBytes(StandardCharsets.UTF_8));
        // The expected referral is the first four bytes of the SHA-256 digest of s1, read as an
        // unsigned big-endian number and written in decimal. Bytes 00 00 01 00 would give PORTAL +
        // "ref/256", and any result lies between 0 and 4294967295.
        final String referral = PORTAL + "ref/" + new BigInteger(1, Arrays.copyOf(digest, 4));
        // The referral arrives asynchronously, so the share menu is opened only after the URL is
        // stored in preferences.
        idleUntil(() -> referral.equals(new GamePreferences_(activity).urlToShare().get()));

        assertEquals("Join me in Pirates: " + referral, chooseShareTarget().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAPortalSessionTheDefaultUrlIsShared() throws Exception {
        addActivity("com.example.chat", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        final Tracker tracker = GoogleAnalytics.getInstance(app).getTracker(app.getString(R.string.prefs_opera_store_GA_tracking_id));
        // There is one tracker per id for the whole process, so hits from earlier tests remain;
        // only hits past this count are searched.
        final int hitsBefore = tracker.getHits().size();
        startApp();
        // The portal answers 403 without a session; the refusal is reported.
        idleUntil(() -> tracker.getHits().subList(hitsBefore, tracker.getHits().size()).toString().contains("Statuscode: 403"));

        // With no referral stored, the share text falls back to the portal base URL, and the
        // stored preference is the empty string.
        assertEquals("Join me in Pirates: " + PORTAL, chooseShareTarget().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("", new GamePreferences_(activity).urlToShare().get());
    }

    @Test
    public void onlyA200AnswerInAReferralFormIsKeptAsTheShareUrl() {
        GamePreferences_ prefs = new GamePreferences_(app);
        // Each accepted form overwrites the previous one in both GameState and preferences, so
        // after the loop both hold the last form, which kept names.
        for (String accepted : new String[] {PORTAL + "ref/12/", PORTAL + "?ref=12", PORTAL + "profile/referral?id=12"}) {
            answerShareUrl(200, accepted, prefs);
            assertEquals(accepted, GameState.getInstance().getReferenceUrlToShare());
            assertEquals(accepted, prefs.urlToShare().get());
        }
        String kept = PORTAL + "profile/referral?id=12";
        // None of the answers below may replace the kept URL: a non-200 status, another host, a
        // non-numeric ref, text after the id, and a null body.
        answerShareUrl(500, PORTAL + "ref/13", prefs);
        answerShareUrl(200, "https://other.example/ref/13", prefs);
        answerShareUrl(200, PORTAL + "ref/abc", prefs);
        answerShareUrl(200, PORTAL + "ref/13 and more", prefs);
        answerShareUrl(200, null, prefs);
        assertEquals(kept, GameState.getInstance().getReferenceUrlToShare());
        assertEquals(kept, prefs.urlToShare().get());
    }

    // Other games
    @Test
    public void gamesLinkOpensTheGamesStorePageFromThePublishedConfig() throws Exception {
        startApp();
        // The store page comes from a config that is loaded after start; followOnceConfigArrived
        // skips the browser fallbacks that come before it.
        Intent store = followOnceConfigArrived(HEROES_LINK);

        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://apps.opera.com/en_us/heroes.html", store.getDataString());
    }

    @Test
    public void installedGameIsLaunchedUnknownGameGoesToTheBrowserOwnPlayLinkStays() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity in com.telrolia.heroes makes the game count as installed, so its
        // link launches that package instead of the store page.
        addActivity("com.telrolia.heroes", launcher);
        startApp();

        Intent launch = followOnceConfigArrived(HEROES_LINK);
        assertEquals("com.telrolia.heroes", launch.getComponent().getPackageName());

        String unknown = "http://games.example/play_game/dragons";
        // true means the web view does not load the link itself; a game with no known entry is
        // handed to the browser as ACTION_VIEW on the same URL.
        assertTrue(follow(unknown));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(unknown, browser.getDataString());

        // The shell's own game link returns false, so the web view loads it in place and no
        // activity is started.
        assertFalse(follow("http://games.example/play_game/pirates"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // App rater
    @Test
    public void seventhStartShowsTheRatePromptWhoseRateNowOpensTheStorePage() throws Exception {
        // The stored count of 6 plus this start makes 7, the first launch at which the prompt is
        // due.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6).commit();
        startApp();
        Notification prompt = shownPrompt();
        assertNotNull(prompt);

        // Rate now: the content intent runs through AppRaterService_, which is expected to cancel
        // the prompt and open the store page.
        handle(prompt.contentIntent);

        assertNull(shownPrompt());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("http://apps.opera.com/en_us/pirates.html", store.getDataString());
        // The store page is started from the application context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(launch());
    }

    @Test
    public void promptIsDueFromTheSeventhLaunchLaterPostponesItNoThanksEndsIt() throws Exception {
        // Launches 1 to 6 show no prompt; the seventh is the first that shows it.
        for (int i = 1; i < 7; i++) {
            assertNull("launch " + i, launch());
        }
        assertNotNull(launch());
        // Unanswered, it stays due.
        Notification prompt = launch();
        assertNotNull(prompt);

        handle(prompt.deleteIntent); // swiped away: later, one launch more
        assertNull(launch());
        prompt = launch();
        assertNotNull("due again on the second launch after 'later'", prompt);

        handle(prompt.actions[1].actionIntent); // no thanks
        // After no thanks, none of the later launches checked here shows the prompt.
        assertNull(launch());
        assertNull(launch());
    }

    // Install referrer
    @Test
    public void installReferrerBroadcastReachesAnalytics() {
        // setPackage limits delivery to this app's receivers, and nothing is delivered until the
        // main looper is idled on the next line.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=test"));
        shadowOf(Looper.getMainLooper()).idle();

        // The analytics receiver keeps the campaign under key referrer in SharedPreferences
        // analytics_stand_in.
        assertEquals("utm_source=test", app.getSharedPreferences("analytics_stand_in", 0).getString("referrer", null));
    }

    private void addActivity(String packageName, IntentFilter filter) throws Exception {
        // The activity is named <package>.Main; adding the filter lets intents whose action and
        // type or category match resolve to it.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Opens the share item (its provider lists the targets) and picks the first target. */
    private Intent chooseShareTarget() {
        Window window = activity.getWindow();
        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
        // This is null when neither panel action started an activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void answerShareUrl(int code, String body, GamePreferences_ prefs) {
        // Feeds the share-URL callback as if the request to PORTAL + "share_url" had answered with
        // this status code and body, with no network involved.
        NetworkUtils.setUrlToShareFromCallback(PORTAL + "share_url", body, new AjaxStatus().code(code),
                RuntimeEnvironment.getApplication(), prefs);
    }

    private boolean follow(String url) {
        // true means the shell handled the URL itself; false lets the web view load it.
        return shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), url);
    }

    /** Until the store's config arrives a game is not found and the link goes to the browser. */
    private Intent followOnceConfigArrived(String link) throws Exception {
        final Intent[] opened = new Intent[1];
        idleUntil(() -> {
            follow(link);
            opened[0] = shadowOf(activity).getNextStartedActivity();
            // Every attempt takes its started intent off the queue. The loop ends at the first
            // intent that is not the browser fallback for this same link; a launch intent that has
            // no data also ends it.
            return opened[0] != null && !link.equals(opened[0].getDataString());
        });
        return opened[0];
    }

    /** A launch as the main activity reports it; returns the prompt it shows, if any. */
    private Notification launch() {
        // Removes the previous launch's prompt, so that an unanswered prompt counts only if this
        // launch shows it again.
        notifications.cancelAll();
        AppRater.appLaunched(app, null, R.drawable.ic_launcher, "Pirates");
        return shownPrompt();
    }

    private Notification shownPrompt() {
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Delivers a notification intent to its service, which handles it on its own worker thread. */
    private void handle(PendingIntent pendingIntent) throws Exception {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        // Fails here if the notification targets anything other than AppRaterService_.
        assertEquals(AppRaterService_.class.getName(), intent.getComponent().getClassName());
        IntentServiceController<AppRaterService_> controller = Robolectric.buildIntentService(AppRaterService_.class, intent).create();
        final AppRaterService_ service = controller.get();
        // The intent is passed to onStartCommand directly; the work finishes on the service's
        // worker, which stops the service, and idleUntil waits for that before it is destroyed.
        service.onStartCommand(intent, 0, 1);
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
