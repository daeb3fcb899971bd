package com.telrolia.framework;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.nineoldandroids.animation.ValueAnimator;
import com.telrolia.framework.activity.MainScreenActivity_;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * Starts the app as its launcher does, with the game portal stand-in running, and does the host's
 * part: idling the main looper and driving the web view's page callbacks.
 */
public abstract class GameShellTest {

    @Rule
    public PortalRule portal = new PortalRule();

    protected ActivityController<MainScreenActivity_> activityController;
    protected MainScreenActivity_ activity;

    protected MainScreenActivity_ startApp() {
        // Animations of an earlier test, whose frames went with its looper, would stall new ones.
        ValueAnimator.clearAllAnimations();
        activityController = Robolectric.buildActivity(MainScreenActivity_.class).setup();
        activity = activityController.get();
        return activity;
    }

    @After
    public void unregisterActivity() {
        // The activity stays subscribed to the process-wide bus; later tests must not reach it.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    protected WebView webView() {
        return (WebView) activity.findViewById(R.id.gameWebView);
    }

    /**
     * The renderer's part: the page loads and finishes.
     */
    protected void finishPage(String url) {
        WebView webView = webView();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /**
     * Idles the main looper until the condition holds; network answers arrive there.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Condition not met in time");
    }
}
