/*
 * Checks app startup. The first load goes to the tracked home URL with extra headers, under a
 * loading dialog that closes once it has focus and the page finishes, and the activity then takes
 * the page's title. The slow-connection toast and the dialog's timeout run on real time, so one
 * test sleeps through both. A recreated activity leaves the EventBus registered only to its
 * successor.
 */
package com.telrolia.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.telrolia.framework.GameShellTest;
import com.telrolia.framework.R;
import com.telrolia.framework.dialog.BaseLoadingGameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameShellTest {

    /**
     * The first load must use this URL, with its tracking query, rather than the plain home URL.
     */
    private static final String TRACKED_HOME_URL = "https://game-portal.example/?utm_source=opera_store";

    @Test
    public void startLoadsTrackedHomeUrlUnderLoadingDialogUntilPageFinishes() {
        startApp();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof BaseLoadingGameDialog);
        assertTrue(loading.isShowing());
        assertEquals(TRACKED_HOME_URL, shadowOf(webView()).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView()).getLastAdditionalHttpHeaders();
        assertEquals("pirates-android", headers.get("Client-Type"));
        assertEquals("od", headers.get("SUPPORTED-LOGIN-METHODS"));

        // The window manager gives the dialog focus, which starts its fade-in.
        loading.onWindowFocusChanged(true);
        finishPage(TRACKED_HOME_URL);
        // Ten seconds of looper time lets the dialog's delayed closing run after the page
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

        assertFalse(loading.isShowing());
        // The activity title follows the WebView's page title.
        assertEquals(webView().getTitle(), activity.getTitle());
    }

    @Test
    public void slowPageGetsToastAfterThirteenSecondsAndLoadingDialogGoesAfterForty() throws Exception {
        startApp();
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.onWindowFocusChanged(true);

        // Both timers run on real time.
        Thread.sleep(13500);
        // Idling shows the toast posted by the 13-second timer; the dialog still shows at that
        // point.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.loading_screen_slow_internet_connection_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(loading.isShowing());

        // Adding this sleep gives 13500 + 27000 = 40500 ms of real time, past the 40 seconds after
        // which the dialog goes.
        Thread.sleep(27000);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
    }

    @Test
    public void recreatedActivityLeavesTheEventBusToItsSuccessor() {
        MainScreenActivity_ first = startApp();

        // recreate destroys the first instance and builds a new one; the field is replaced, so
        // later checks see the successor.
        activity = activityController.recreate().get();

        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(activity));
    }
}
