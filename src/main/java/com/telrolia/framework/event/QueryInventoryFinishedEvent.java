/*
 * Immutable event that pairs the IabResult of an inventory query with the Inventory it produced.
 * Both are fixed at construction and passed through unchecked, so either may be null.
 */
package com.telrolia.framework.event;

import unnamed.IabResult;
import unnamed.Inventory;

public class QueryInventoryFinishedEvent {
    private final IabResult result;
    private final Inventory inventory;

    public QueryInventoryFinishedEvent(IabResult result, Inventory inventory) {
        this.result = result;
        this.inventory = inventory;
    }

    public IabResult getResult() {
        return result;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
