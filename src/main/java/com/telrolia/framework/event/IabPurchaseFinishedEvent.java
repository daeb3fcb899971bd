/*
 * Immutable event that pairs the billing result of a purchase flow with the Purchase it returned.
 * Both are fixed at construction with no null checks.
 */
package com.telrolia.framework.event;

import unnamed.IabResult;
import unnamed.Purchase;

public class IabPurchaseFinishedEvent {
    private final IabResult result;
    private final Purchase purchase;

    public IabPurchaseFinishedEvent(IabResult result, Purchase purchase) {
        this.result = result;
        this.purchase = purchase;
    }

    public IabResult getResult() {
        return result;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
