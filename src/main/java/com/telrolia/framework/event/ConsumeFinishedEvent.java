/*
 * Immutable event that carries a consumed purchase, the billing result of consuming it, and a
 * recovery flag. All three are set once by the constructor and passed through without checks, so
 * the object values may be null.
 */
package com.telrolia.framework.event;

import unnamed.IabResult;
import unnamed.Purchase;

public class ConsumeFinishedEvent {
    private final Purchase purchase;
    private final IabResult result;
    private final boolean recovery;

    public ConsumeFinishedEvent(Purchase purchase, IabResult result, boolean recovery) {
        this.purchase = purchase;
        this.result = result;
        this.recovery = recovery;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public IabResult getResult() {
        return result;
    }

    public boolean isRecovery() {
        return recovery;
    }
}
