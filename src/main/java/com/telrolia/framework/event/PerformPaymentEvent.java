/*
 * Carries the whole payment request URL, query string included, as posted by
 * PaymentRequestInterceptor.
 */
package com.telrolia.framework.event;


public class PerformPaymentEvent {
    private final String proceedUrl;

    public PerformPaymentEvent(String proceedUrl) {
        this.proceedUrl = proceedUrl;
    }

    public String getProceedUrl() {
        return proceedUrl;
    }
}
