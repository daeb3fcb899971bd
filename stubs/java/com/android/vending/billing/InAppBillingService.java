// Stand-in for Google Play Store's in-app billing service (what binding IInAppBillingService gives):
// a plain in-process store that answers UNPAID; only a test's own markPaid(sku) makes a purchase paid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The v3-style calls, answered from process-wide static state. Methods declare RemoteException
 * like the bound service does; this stand-in never throws it.
 */
public class InAppBillingService {

    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_SKU = "sku";

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final Object LOCK = new Object();
    /** Owned, unconsumed purchases, oldest first. */
    private static final List<Owned> sOwned = new ArrayList<Owned>();
    /** SKUs whose next buy screen answers "paid" (set only by tests through markPaid). */
    private static final Set<String> sPaidSkus = new HashSet<String>();

    private final Context mContext;

    private InAppBillingService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * What binding the Play billing service would give.
     */
    public static InAppBillingService connect(Context context) {
        return new InAppBillingService(context);
    }

    /**
     * This stub answers OK for every argument; the real service returns a nonzero code for an
     * unsupported API version or type.
     */
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        return RESULT_OK;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        Bundle answer = new Bundle();
        synchronized (LOCK) {
            if (findBySku(sku) != null) {
                answer.putInt(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED);
                return answer;
            }
        }
        Intent buy = new Intent(ACTION_PURCHASE);
        buy.putExtra(EXTRA_SKU, sku);
        // In Play, the buy intent opens its purchase screen; here it only carries the SKU, which
        // purchaseResult reads back.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, buy,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        answer.putInt(RESPONSE_CODE, RESULT_OK);
        answer.putParcelable(RESPONSE_BUY_INTENT, pendingIntent);
        return answer;
    }

    /**
     * type and continuationToken are ignored and every owned purchase comes back in one answer;
     * the real service can split a long list and return a continuation token.
     */
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        synchronized (LOCK) {
            for (Owned owned : sOwned) {
                skus.add(owned.sku);
                data.add(owned.json);
                signatures.add(owned.signature);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, RESULT_OK);
        answer.putStringArrayList(RESPONSE_INAPP_ITEM_LIST, skus);
        answer.putStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST, data);
        answer.putStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST, signatures);
        return answer;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        synchronized (LOCK) {
            Iterator<Owned> it = sOwned.iterator();
            while (it.hasNext()) {
                if (it.next().token.equals(purchaseToken)) {
                    it.remove();
                    return RESULT_OK;
                }
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    /**
     * The result Intent the buy screen returns for a buy intent from getBuyIntent: RESPONSE_CODE 1
     * (user canceled) unless markPaid(sku) was called; then the purchase becomes owned and the
     * answer is RESPONSE_CODE 0 with INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE. The signature
     * is Base64(SHA-256(data)), not a real Play signature.
     */
    public static Intent purchaseResult(Context context, Intent buyIntent) {
        if (buyIntent == null || !ACTION_PURCHASE.equals(buyIntent.getAction())) {
            throw new IllegalArgumentException("Not a buy intent: " + buyIntent);
        }
        String sku = buyIntent.getStringExtra(EXTRA_SKU);
        Intent result = new Intent();
        synchronized (LOCK) {
            if (!sPaidSkus.remove(sku)) {
                result.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
                return result;
            }
            Owned owned = newPurchase(context.getPackageName(), sku);
            sOwned.add(owned);
            result.putExtra(RESPONSE_CODE, RESULT_OK);
            result.putExtra(RESPONSE_INAPP_PURCHASE_DATA, owned.json);
            result.putExtra(RESPONSE_INAPP_SIGNATURE, owned.signature);
        }
        return result;
    }

    /**
     * Test-only: the next buy screen for this SKU answers "paid". No production code calls this.
     */
    public static void markPaid(String sku) {
        synchronized (LOCK) {
            sPaidSkus.add(sku);
        }
    }

    /**
     * Test-only: forgets owned purchases and paid marks.
     */
    public static void reset() {
        synchronized (LOCK) {
            sOwned.clear();
            sPaidSkus.clear();
        }
    }

    private static Owned findBySku(String sku) {
        for (Owned owned : sOwned) {
            if (owned.sku.equals(sku)) {
                return owned;
            }
        }
        return null;
    }

    private static Owned newPurchase(String packageName, String sku) {
        String token = UUID.randomUUID().toString();
        // developerPayload from getBuyIntent is not included here, whereas Play copies it into the
        // purchase data.
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", UUID.randomUUID().toString());
            purchase.put("packageName", packageName);
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String json = purchase.toString();
        return new Owned(sku, token, json, fakeSignature(json));
    }

    private static String fakeSignature(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Owned {
        final String sku;
        final String token;
        final String json;
        final String signature;

        Owned(String sku, String token, String json, String signature) {
            this.sku = sku;
            this.token = token;
            this.json = json;
            this.signature = signature;
        }
    }
}
