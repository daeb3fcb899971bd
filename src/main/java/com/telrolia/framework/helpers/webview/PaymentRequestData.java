package com.telrolia.framework.helpers.webview;

/**
 * What a payment request URL asks for. The amount is kept as the text found in the URL (null when
 * the URL names none); "gold_" + amount is the Google Play SKU.
 */
public class PaymentRequestData {

    private final String mAmount;

    public PaymentRequestData(String amount) {
        mAmount = amount;
    }

    public String getAmount() {
        return mAmount;
    }
}
