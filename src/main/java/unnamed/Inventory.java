package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases Google Play reports as owned and not yet consumed.
 */
public class Inventory {

    private final List<Purchase> mPurchases = new ArrayList<Purchase>();

    void addPurchase(Purchase purchase) {
        mPurchases.add(purchase);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchases);
    }
}
