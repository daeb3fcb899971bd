/*
 * A WebView that adds client headers to page loads and hides or shows the host's action bar as the
 * user scrolls. Every loadUrl(String) call goes through loadUrlWithExtraHeaders. Scroll handling
 * measures the distance from where the latest touch began, converts it to dp, and posts Show or
 * Hide events on the EventBus, at most once per gesture.
 */
package com.telrolia.framework.helpers.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.telrolia.framework.R;
import com.telrolia.framework.event.HideActionBarEvent;
import com.telrolia.framework.event.ShowActionBarEvent;
import com.telrolia.framework.helpers.GameState;

import de.akquinet.android.androlog.Log;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class TelroliaWebView extends WebView {

  private static final String EXTRA_HEADER_SUPPORTED_LOGIN_METHODS = "SUPPORTED-LOGIN-METHODS";
  private static final String EXTRA_HEADER_CLIENT_TYPE = "Client-Type";
  /**
   * Used only in equality checks to track which event was posted last.
   */
  private static final int ACTION_BAR_VISIBLE = 0x0101;
  private static final int ACTION_BAR_INVISIBLE = 0x0102;
  private static final float MAX_SCROOLBAR_OFFSET_DELTA = 30;

  private int mCurrentScrollY;
  /**
   * 160 dpi is Android's baseline density, where one dp equals one pixel.
   */
  private float mDensityDpToDpiCoefficient = 160;
  private float mDensityDpiCoefficient;
  private int mCurrentActionBarState = ACTION_BAR_VISIBLE;
  private boolean mIsActionBarJustAnimated = false;

  public TelroliaWebView(Context context) {
    super(context);
    setUpDensity(context);
  }

  public TelroliaWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpDensity(context);
  }

  public static void loadUrlWithExtraHeaders(WebView webView, String url) {
    Log.i("loadUrlWithExtraHeaders " + url );
    Map<String, String> extraHeaders = new HashMap<String, String>();
    // payment pages are loaded without the extra headers
    if(!url.contains("game/staff")){
      extraHeaders.put(EXTRA_HEADER_CLIENT_TYPE, webView.getContext().getString(R.string.prefs_client_type_heroes_android));
      extraHeaders.put(EXTRA_HEADER_SUPPORTED_LOGIN_METHODS, GameState.getInstance().getSupportedLoginMethods());
    }
    webView.loadUrl(url, extraHeaders);
  }

  @Override
  public void loadUrl(String url) {
    loadUrlWithExtraHeaders(this, url);
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      // Records the gesture's starting scroll position and re-arms toggling, so each new touch
      // allows one more show or hide.
      mCurrentScrollY = getScrollY();
      mIsActionBarJustAnimated = false;
      if (getScrollY() == 0 && mCurrentActionBarState != ACTION_BAR_VISIBLE) {
        showActionBar();
      }
    }
    return super.onTouchEvent(motionEvent);
  }

  @Override
  protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    int currentScrollY = getScrollY();
    // The offset is positive when the content moves back toward the top. Example: a touch at
    // scrollY 100 on a 320 dpi screen gives a coefficient of 2; at scrollY 170 the offset is
    // (100-170)/2 = -35 dp, which is past -30, so the bar hides.
    float scrollOffsetYDp = (mCurrentScrollY - currentScrollY) / mDensityDpiCoefficient;
    if (!mIsActionBarJustAnimated) {
      if (scrollOffsetYDp < -MAX_SCROOLBAR_OFFSET_DELTA && mCurrentActionBarState != ACTION_BAR_INVISIBLE) {
        hideActionBar();
      } else if ((scrollOffsetYDp > MAX_SCROOLBAR_OFFSET_DELTA || currentScrollY == 0) && mCurrentActionBarState != ACTION_BAR_VISIBLE) {
        showActionBar();
      }
    }
    super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
  }

  private void showActionBar() {
    mCurrentActionBarState = ACTION_BAR_VISIBLE;
    mIsActionBarJustAnimated = true;
    EventBus.getDefault().post(new ShowActionBarEvent());
  }

  private void hideActionBar() {
    mCurrentActionBarState = ACTION_BAR_INVISIBLE;
    mIsActionBarJustAnimated = true;
    EventBus.getDefault().post(new HideActionBarEvent());
  }

  private void setUpDensity(Context context) {
    mDensityDpiCoefficient = context.getResources().getDisplayMetrics().densityDpi / mDensityDpToDpiCoefficient;
  }
}
