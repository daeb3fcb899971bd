package com.telrolia.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.telrolia.framework.PortalRule;
import com.telrolia.framework.R;
import com.telrolia.framework.dialog.BaseLoadingGameDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void startLoadsTrackedHomeUrlUnderLoadingDialogUntilPageFinishes() {
        MainScreenActivity_ activity = Robolectric.buildActivity(MainScreenActivity_.class).setup().get();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof BaseLoadingGameDialog);
        assertTrue(loading.isShowing());

        WebView webView = (WebView) activity.findViewById(R.id.gameWebView);
        assertEquals("https://game-portal.example/?utm_source=opera_store", shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        assertEquals("pirates-android", headers.get("Client-Type"));
        assertEquals("od", headers.get("SUPPORTED-LOGIN-METHODS"));

        loading.onWindowFocusChanged(true);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, "https://game-portal.example/?utm_source=opera_store", false);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://game-portal.example/?utm_source=opera_store");
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

        assertFalse(loading.isShowing());
    }
}
