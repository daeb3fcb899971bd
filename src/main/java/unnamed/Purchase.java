package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Google Play in-app purchase, read from the purchase data JSON Play returns
 * ({"orderId", "packageName", "productId", "purchaseTime", "purchaseState", "purchaseToken"})
 * and its signature. {@link #forSku(String)} makes a placeholder that only names the SKU, used
 * in failure results.
 */
public class Purchase {

    private final String mSku;
    private final String mOrderId;
    private final String mToken;
    private final String mOriginalJson;
    private final String mSignature;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        mSku = json.optString("productId", null);
        mOrderId = json.optString("orderId", null);
        mToken = json.optString("purchaseToken", null);
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    private Purchase(String sku) {
        mSku = sku;
        mOrderId = null;
        mToken = null;
        mOriginalJson = null;
        mSignature = null;
    }

    public static Purchase forSku(String sku) {
        return new Purchase(sku);
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "Purchase(sku=" + mSku + ", orderId=" + mOrderId + ", token=" + mToken + ")";
    }
}
