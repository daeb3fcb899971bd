package com.telrolia.framework.auth;

import android.net.Uri;
import android.webkit.WebView;

import com.telrolia.framework.helpers.webview.BaseUrlInterceptor;

/**
 * Turns a login link of the game page, such as https://game-portal.example/social_login/gp, into
 * a login with that social network instead of a page load.
 */
public class LoginInterceptor extends BaseUrlInterceptor {

    private static final String URL_PATTERN = "/social_login/";

    private final LoginProvider mLoginProvider;

    public LoginInterceptor(LoginProvider loginProvider) {
        super(50);
        this.mLoginProvider = loginProvider;
    }

    @Override
    public boolean isApplicable(String url) {
        return url.contains(URL_PATTERN);
    }

    @Override
    public boolean intercept(WebView view, String url) {
        super.intercept(view, url);
        mLoginProvider.loginWithSocialNetwork(Uri.parse(url).getLastPathSegment());
        return true;
    }
}
