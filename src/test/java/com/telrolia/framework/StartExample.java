/*
 * Prints what the started app shows instead of asserting it. First come the loading dialog's state
 * and the first URL and headers the WebView loaded. After the dialog gets focus, the page finishes
 * and the main looper idles five seconds, it prints the dialog's state again and the activity
 * title. Last it prints the options menu, each item followed by its submenu titles in brackets.
 */
package com.telrolia.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command: Robolectric, as the host, starts the launcher activity with the
 * portal stand-in running, the renderer finishes the first page, and this prints what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends GameShellTest {

    @Test
    public void start() {
        startApp();
        Dialog loading = ShadowDialog.getLatestDialog();
        System.out.println("Loading dialog: " + (loading.isShowing() ? "showing" : "gone"));
        System.out.println("Loaded URL:     " + shadowOf(webView()).getLastLoadedUrl());
        System.out.println("Headers:        " + shadowOf(webView()).getLastAdditionalHttpHeaders());

        // Focus normally comes from the window manager; the dialog is given it by hand before the
        // page is finished.
        loading.onWindowFocusChanged(true);
        finishPage(shadowOf(webView()).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        System.out.println("Page finished.");
        System.out.println("Loading dialog: " + (loading.isShowing() ? "showing" : "gone"));
        System.out.println("Title:          " + activity.getTitle());

        // The window's part: it creates the options panel's menu.
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Each item prints as its title, then its submenu titles if it has any, then "; ". For
            // example, an item titled A with submenu B and C gives "A [B, C]; ".
            items.append(menu.getItem(i).getTitle()).append(menu.getItem(i).hasSubMenu() ? " " + titles(menu.getItem(i).getSubMenu()) : "").append("; ");
        }
        System.out.println("Menu:           " + items);
    }

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder("[");
        for (int i = 0; i < menu.size(); i++) {
            // A comma goes before every title but the first, so two titles X and Y give "[X, Y]".
            titles.append(i > 0 ? ", " : "").append(menu.getItem(i).getTitle());
        }
        return titles.append("]").toString();
    }
}
