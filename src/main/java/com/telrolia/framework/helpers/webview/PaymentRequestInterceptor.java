package com.telrolia.framework.helpers.webview;

import android.webkit.WebView;

import com.telrolia.framework.event.PerformPaymentEvent;

import de.greenrobot.event.EventBus;

/**
 * Hands a payment request of the game page, https://game-portal.example/payment/proceed?amount=..,
 * to the activity, which offers the payment methods.
 */
public class PaymentRequestInterceptor extends BaseUrlInterceptor {

    public static final String URL_PATTERN = "/payment/proceed";

    public PaymentRequestInterceptor() {
        super(50);
    }

    @Override
    public boolean isApplicable(String url) {
        return url.contains(URL_PATTERN);
    }

    @Override
    public boolean intercept(WebView view, String url) {
        super.intercept(view, url);
        EventBus.getDefault().post(new PerformPaymentEvent(url));
        return true;
    }
}
