/*
 * Claims payment URLs by their fixed endings and reloads them in the same WebView, while still
 * letting later interceptors run.
 */
package com.telrolia.framework.helpers.webview;

import android.webkit.WebView;

import java.util.HashMap;

public class MobUaPaymentsInterceptor extends BaseUrlInterceptor {

  private static String URL_PATTERN_SUFFIX = "game/staff";
  private static String BUY_ONE_GOLD_URL_PATTERN_SUFFIX = "staff=1";
  private static String BUY_FIVE_GOLD_URL_PATTERN_SUFFIX = "staff=5";
  private static String BUY_TEN_GOLD_URL_PATTERN_SUFFIX = "staff=10";
  private static String BUY_FIFTY_GOLD_URL_PATTERN_SUFFIX = "staff=50";

  public MobUaPaymentsInterceptor() {
    super(50);
  }

  @Override
  public boolean isApplicable(String url) {
    // Pure suffix tests: a URL ending in "staff=5" matches, but one ending in "staff=5&x=1" does
    // not, because endsWith compares only the final characters.
    return url.endsWith(URL_PATTERN_SUFFIX) || url.endsWith(BUY_ONE_GOLD_URL_PATTERN_SUFFIX) || url.endsWith(BUY_FIVE_GOLD_URL_PATTERN_SUFFIX) || url.endsWith(BUY_TEN_GOLD_URL_PATTERN_SUFFIX) || url.endsWith(BUY_FIFTY_GOLD_URL_PATTERN_SUFFIX);
  }

  @Override
  public boolean stopProcessing() {
    return false;
  }

  @Override
  public boolean intercept(WebView view, String url) {
    // Calls the two-argument loadUrl with an empty map. This goes around
    // TelroliaWebView.loadUrl(String), so no extra headers are sent.
    view.loadUrl(url, new HashMap<String, String>());
    // Returned to the manager as handled unless a later applicable interceptor overwrites the
    // result.
    return true;
  }
}
