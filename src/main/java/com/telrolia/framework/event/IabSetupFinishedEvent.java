/*
 * Immutable event that carries the IabResult of billing setup, fixed at construction.
 */
package com.telrolia.framework.event;

import unnamed.IabResult;

public class IabSetupFinishedEvent {
    private final IabResult iabResult;

    public IabSetupFinishedEvent(IabResult iabResult) {
        this.iabResult = iabResult;
    }

    public IabResult getIabResult() {
        return iabResult;
    }
}
