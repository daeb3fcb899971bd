/*
 * Connects to Google Play billing, buys gold packages named by the portal's amount, has the portal
 * verify purchases, and consumes them. startSetup must succeed first: it checks v3 support, sets
 * mSetupDone and then lists the owned purchases. Purchase, consume and restore calls made before
 * that answer with BILLING_NOT_SET_UP. launchPurchaseFlow remembers the SKU and request code of
 * the open buy screen, and handleActivityResult matches the activity result against them and turns
 * it into a Purchase. When no real purchase data exists, results carry a placeholder that names
 * only the SKU.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.InAppBillingService;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.telrolia.framework.event.ConsumeFinishedEvent;
import com.telrolia.framework.event.IabPurchaseFinishedEvent;
import com.telrolia.framework.event.IabSetupFinishedEvent;
import com.telrolia.framework.event.QueryInventoryFinishedEvent;
import com.telrolia.framework.event.VerifyFinishedEvent;
import com.telrolia.framework.helpers.TelroliaUtils;
import com.telrolia.framework.helpers.webview.PaymentRequestData;
import com.telrolia.framework.helpers.webview.PaymentRequestInterceptor;

import de.akquinet.android.androlog.Log;
import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play in-app billing (v3 calls) for gold packages, with purchase verification done by the
 * game portal. Every outcome is posted on EventBus.getDefault(); nothing is returned through
 * listeners. Calls are synchronous, except verification and consumption, whose answers arrive
 * later on the main thread.
 */
public class IabHelper {

    // Google Play response codes.
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    /**
     * The private codes are produced only inside this class, and the public ones are those a
     * caller can compare a result's response against.
     */
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    private static final int RESPONSE_ITEM_UNAVAILABLE = 4;
    private static final int RESPONSE_DEVELOPER_ERROR = 5;
    private static final int RESPONSE_ERROR = 6;
    public static final int RESPONSE_ITEM_ALREADY_OWNED = 7;
    private static final int RESPONSE_ITEM_NOT_OWNED = 8;

    // This helper's own codes.
    private static final int REMOTE_EXCEPTION = -1001;
    /**
     * No code -1007 exists here, so getResponseDesc(-1007) gives "-1007:Unknown response code".
     */
    private static final int BAD_RESPONSE = -1002;
    public static final int VERIFICATION_FAILED = -1003;
    private static final int SEND_INTENT_FAILED = -1004;
    public static final int USER_CANCELLED = -1005;
    private static final int UNKNOWN_PURCHASE_RESPONSE = -1006;
    private static final int UNKNOWN_ERROR = -1008;
    public static final int VERIFICATION_CONNECTION_FAILED = -1009;
    public static final int BILLING_NOT_SET_UP = -1010;

    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String SKU_PREFIX = "gold_";
    /**
     * Receives a POST of the purchase's JSON and signature, and verificationResult reads its
     * answer.
     */
    private static final String VERIFY_URL = "https://game-portal.example/verify_purchase";
    /**
     * Used with String.matches, so the whole amount must match: optional leading zeros, then one
     * to nine digits starting with 1-9, which always fits in an int. "0100" matches, while "0",
     * "12.5", "-5" and the ten-digit "1000000000" do not.
     */
    private static final String POSITIVE_AMOUNT = "0*[1-9][0-9]{0,8}";

    private final Context mContext;
    /**
     * The app's Play public key. Signatures are checked by the portal, so it is only kept here.
     */
    private final String mPublicKey;
    private boolean mDebugLogging;
    /**
     * Null until startSetup connects, and only dereferenced after mSetupDone is checked.
     */
    private InAppBillingService mService;
    /**
     * Set only after isBillingSupported answers OK. launchPurchaseFlow, restorePurchase and
     * consume check it first.
     */
    private boolean mSetupDone;
    /** SKU of the purchase whose buy screen is open, or null. */
    private String mPurchaseSku;
    /**
     * Meaningful only while mPurchaseSku is non-null.
     */
    private int mPurchaseRequestCode;

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context;
        mPublicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLogging = enable;
    }

    /**
     * Posts IabSetupFinishedEvent and, when setup worked, QueryInventoryFinishedEvent with the
     * owned, unconsumed purchases.
     */
    public void startSetup() {
        debug("Starting in-app billing setup.");
        // A null service means billing cannot be reached at all, which is reported as code 3.
        mService = InAppBillingService.connect(mContext);
        if (mService == null) {
            post(new IabSetupFinishedEvent(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable.")));
            return;
        }
        try {
            int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
            if (response != RESPONSE_OK) {
                post(new IabSetupFinishedEvent(new IabResult(response, "In-app billing v3 not supported.")));
                return;
            }
        } catch (RemoteException e) {
            post(new IabSetupFinishedEvent(new IabResult(REMOTE_EXCEPTION, "Remote exception during setup.")));
            return;
        }
        // Set before the success event is posted, so a call made from a subscriber of that event
        // already finds billing ready.
        mSetupDone = true;
        post(new IabSetupFinishedEvent(new IabResult(RESPONSE_OK, "Setup successful.")));

        Inventory inventory = new Inventory();
        IabResult result = loadOwnedPurchases(inventory);
        debug("Inventory query: " + result);
        // The inventory is only handed out on success; on failure the event carries null.
        post(new QueryInventoryFinishedEvent(result, result.isSuccess() ? inventory : null));
    }

    /**
     * Opens Play's buy screen for "gold_" + amount; its answer comes back through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity activity, PaymentRequestData requestData, int requestCode) {
        // Built before the setup check, so even the not-set-up event names the SKU. An amount of
        // "100" gives "gold_100".
        String sku = SKU_PREFIX + requestData.getAmount();
        if (!mSetupDone) {
            post(new IabPurchaseFinishedEvent(notSetUp("purchase"), Purchase.forSku(sku)));
            return;
        }
        debug("Launching purchase flow for " + sku);
        try {
            // The empty last argument is the developer payload.
            Bundle answer = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = responseCodeOf(answer);
            if (response != RESPONSE_OK) {
                post(new IabPurchaseFinishedEvent(new IabResult(response, "Unable to buy " + sku + "."), Purchase.forSku(sku)));
                return;
            }
            PendingIntent buyIntent = (PendingIntent) answer.getParcelable(InAppBillingService.RESPONSE_BUY_INTENT);
            if (buyIntent == null) {
                post(new IabPurchaseFinishedEvent(new IabResult(BAD_RESPONSE, "No buy intent for " + sku + "."), Purchase.forSku(sku)));
                return;
            }
            // Stored only once a buy intent exists and before the screen opens. A second launch
            // before the result arrives replaces the first, so only the latest screen's result is
            // claimed.
            mPurchaseSku = sku;
            mPurchaseRequestCode = requestCode;
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Cleared so that a stray result for this request code is not taken as a purchase.
            mPurchaseSku = null;
            post(new IabPurchaseFinishedEvent(new IabResult(SEND_INTENT_FAILED, "Could not send the buy intent."), Purchase.forSku(sku)));
        } catch (RemoteException e) {
            mPurchaseSku = null;
            post(new IabPurchaseFinishedEvent(new IabResult(REMOTE_EXCEPTION, "Remote exception while starting the purchase."), Purchase.forSku(sku)));
        }
    }

    /**
     * Returns true, and posts IabPurchaseFinishedEvent, only for the result of the buy screen
     * launchPurchaseFlow opened.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no purchase pending, are left to the caller.
        // For example, with request code 1001 stored, a result for 1002 returns false.
        if (mPurchaseSku == null || requestCode != mPurchaseRequestCode) {
            return false;
        }
        Purchase purchase = Purchase.forSku(mPurchaseSku);
        // Cleared before the result is examined, so the purchase is reported only once. Until the
        // data parses, the event carries the SKU-only placeholder.
        mPurchaseSku = null;

        IabResult result;
        // Checked before resultCode, so even a canceled screen that returns no data is reported as
        // BAD_RESPONSE.
        if (data == null) {
            result = new IabResult(BAD_RESPONSE, "No data in the purchase result.");
        } else {
            // A missing response code counts as OK.
            int response = responseCodeOf(data.getExtras());
            if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK) {
                String purchaseData = data.getStringExtra(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA);
                String signature = data.getStringExtra(InAppBillingService.RESPONSE_INAPP_SIGNATURE);
                if (purchaseData == null || signature == null) {
                    result = new IabResult(UNKNOWN_ERROR, "Purchase data or signature missing.");
                } else {
                    try {
                        purchase = new Purchase(purchaseData, signature);
                        result = new IabResult(RESPONSE_OK, "Purchase successful.");
                    } catch (JSONException e) {
                        result = new IabResult(BAD_RESPONSE, "Unreadable purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK with a Play error keeps Play's code, for example 7 when the gold
                // package is already owned.
                result = new IabResult(response, "Purchase failed.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancellation takes precedence over any response code in the extras and maps to
                // -1005.
                result = new IabResult(USER_CANCELLED, "Purchase canceled.");
            } else {
                // Any other activity result, for example a custom code 2, becomes -1006.
                result = new IabResult(UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase result code " + resultCode + ".");
            }
        }
        debug("Purchase result: " + result + ", " + purchase);
        post(new IabPurchaseFinishedEvent(result, purchase));
        return true;
    }

    /**
     * Asks the portal whether the purchase is genuine; posts VerifyFinishedEvent on the main thread.
     */
    public void verifyPurchase(final Purchase purchase) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Sent exactly as Play returned them.
        params.put("purchase_data", purchase.getOriginalJson());
        params.put("signature", purchase.getSignature());

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Runs when the request completes. Every outcome, including no connection, yields
                // exactly one VerifyFinishedEvent.
                IabResult result = verificationResult(json, status);
                debug("Verification: " + result + ", " + purchase);
                post(new VerifyFinishedEvent(result, purchase));
            }
        };
        callback.url(VERIFY_URL).type(JSONObject.class).method(Constants.METHOD_POST).params(params);
        // Must come before the ajax call, which sends the request as configured on the callback.
        TelroliaUtils.syncCookies(mContext, callback);
        new AQuery(mContext).ajax(callback);
    }

    public void consume(Purchase purchase) {
        // recovery=false marks a purchase from the current flow rather than a leftover.
        consume(purchase, false);
    }

    /**
     * Consumes purchases left over from an earlier run; each result is posted with recovery=true.
     */
    public void consumeAll(List<Purchase> purchases) {
        // Makes one consume call per purchase, and each call posts its own event. An empty list
        // posts nothing.
        for (Purchase purchase : purchases) {
            consume(purchase, true);
        }
    }

    /**
     * Consumes the owned purchase of the SKU (after Play said "already owned"), with recovery=true.
     */
    public void restorePurchase(String sku) {
        if (!mSetupDone) {
            post(new ConsumeFinishedEvent(Purchase.forSku(sku), notSetUp("restore"), true));
            return;
        }
        Inventory inventory = new Inventory();
        IabResult result = loadOwnedPurchases(inventory);
        // A failed listing is reported with the listing's own result code.
        if (result.isFailure()) {
            post(new ConsumeFinishedEvent(Purchase.forSku(sku), result, true));
            return;
        }
        for (Purchase owned : inventory.getAllPurchases()) {
            // The first owned purchase with a matching SKU is consumed, and entries without a SKU
            // are skipped.
            if (owned.getSku() != null && owned.getSku().equals(sku)) {
                consume(owned, true);
                return;
            }
        }
        // Nothing is posted in this case, so a subscriber waiting for a ConsumeFinishedEvent gets
        // none; only the log shows it.
        Log.e(TAG, "No owned purchase of " + sku + " to restore.");
    }

    /**
     * True for a payment request URL: it contains "/payment/proceed" and a positive integer amount.
     */
    public boolean isIabUrl(String url) {
        // Null URLs and URLs without the interceptor's pattern are rejected before parsing. After
        // that, "...?amount=0100" is accepted, while "?amount=0", "?amount=12.5" and a URL without
        // a query (whose amount is null) are not.
        if (url == null || !url.contains(PaymentRequestInterceptor.URL_PATTERN)) {
            return false;
        }
        String amount = PaymentRequestParser.parse(url).getAmount();
        return amount != null && amount.matches(POSITIVE_AMOUNT);
    }

    public static String getResponseDesc(int code) {
        // Each description has the form "code:text". Unmatched codes, for example 2, give
        // "2:Unknown response code". IabResult.toString uses this method.
        switch (code) {
            case RESPONSE_OK:
                return "0:OK";
            case RESPONSE_USER_CANCELED:
                return "1:User canceled";
            case RESPONSE_BILLING_UNAVAILABLE:
                return "3:Billing unavailable";
            case RESPONSE_ITEM_UNAVAILABLE:
                return "4:Item unavailable";
            case RESPONSE_DEVELOPER_ERROR:
                return "5:Developer error";
            case RESPONSE_ERROR:
                return "6:Error";
            case RESPONSE_ITEM_ALREADY_OWNED:
                return "7:Item already owned";
            case RESPONSE_ITEM_NOT_OWNED:
                return "8:Item not owned";
            case REMOTE_EXCEPTION:
                return "-1001:Remote exception";
            case BAD_RESPONSE:
                return "-1002:Bad response";
            case VERIFICATION_FAILED:
                return "-1003:Purchase verification failed";
            case SEND_INTENT_FAILED:
                return "-1004:Send intent failed";
            case USER_CANCELLED:
                return "-1005:User cancelled";
            case UNKNOWN_PURCHASE_RESPONSE:
                return "-1006:Unknown purchase response";
            case UNKNOWN_ERROR:
                return "-1008:Unknown error";
            case VERIFICATION_CONNECTION_FAILED:
                return "-1009:No connection to the verification server";
            case BILLING_NOT_SET_UP:
                return "-1010:Billing not set up";
            default:
                return code + ":Unknown response code";
        }
    }

    private void consume(Purchase purchase, boolean recovery) {
        IabResult result;
        if (!mSetupDone) {
            // A consume made before setup still produces an event, carrying code -1010.
            result = notSetUp("consume");
        } else {
            try {
                // Play identifies the purchase by its token.
                int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                result = response == RESPONSE_OK
                        ? new IabResult(RESPONSE_OK, "Consumed " + purchase.getSku() + ".")
                        : new IabResult(response, "Could not consume " + purchase.getSku() + ".");
            } catch (RemoteException e) {
                result = new IabResult(REMOTE_EXCEPTION, "Remote exception while consuming.");
            }
        }
        debug("Consume: " + result + ", " + purchase);
        // Delivered later on the main thread, as Play answers a consumption asynchronously.
        final ConsumeFinishedEvent event = new ConsumeFinishedEvent(purchase, result, recovery);
        // Posting through the main looper defers the event even when this runs on the main thread.
        // As a result, consumeAll finishes calling Play for every purchase before the first
        // ConsumeFinishedEvent is delivered.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        });
    }

    /**
     * Fills the inventory with the owned, unconsumed in-app purchases.
     */
    private IabResult loadOwnedPurchases(Inventory inventory) {
        try {
            // A null continuation token asks for the first batch.
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = responseCodeOf(owned);
            if (response != RESPONSE_OK) {
                return new IabResult(response, "Could not list owned items.");
            }
            ArrayList<String> data = owned.getStringArrayList(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatures = owned.getStringArrayList(InAppBillingService.RESPONSE_INAPP_SIGNATURE_LIST);
            // Data and signatures are paired by index, so lists of different lengths reject the
            // whole answer.
            if (data == null || signatures == null || data.size() != signatures.size()) {
                return new IabResult(BAD_RESPONSE, "Owned items answer is incomplete.");
            }
            for (int i = 0; i < data.size(); i++) {
                // A JSON error in any entry makes the whole result BAD_RESPONSE, though earlier
                // entries stay in the inventory. Both callers ignore the inventory on failure.
                inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
            }
            return new IabResult(RESPONSE_OK, "Owned items listed.");
        } catch (RemoteException e) {
            return new IabResult(REMOTE_EXCEPTION, "Remote exception while listing owned items.");
        } catch (JSONException e) {
            return new IabResult(BAD_RESPONSE, "Unreadable owned purchase data.");
        }
    }

    private static IabResult verificationResult(JSONObject json, AjaxStatus status) {
        // A missing status, any HTTP code other than 200, or an unparsed body all give -1009. The
        // message shows code 0 when status is null, otherwise the HTTP code, for example 500.
        if (status == null || status.getCode() != HttpURLConnection.HTTP_OK || json == null) {
            int code = status == null ? 0 : status.getCode();
            return new IabResult(VERIFICATION_CONNECTION_FAILED, "No answer from the verification server (code " + code + ").");
        }
        // optString yields "" for a missing field, which ends as BAD_RESPONSE with an empty
        // status.
        String answer = json.optString("status");
        if ("verified".equals(answer)) {
            return new IabResult(RESPONSE_OK, "Purchase verified.");
        }
        if ("failed".equals(answer)) {
            return new IabResult(VERIFICATION_FAILED, "The portal rejected the purchase.");
        }
        return new IabResult(BAD_RESPONSE, "Unexpected verification status: " + answer);
    }

    /**
     * Play's convention: a missing RESPONSE_CODE means OK; it may come as int or long.
     */
    private static int responseCodeOf(Bundle bundle) {
        // A null bundle is treated like a missing code, that is, as OK.
        Object code = bundle == null ? null : bundle.get(InAppBillingService.RESPONSE_CODE);
        if (code == null) {
            return RESPONSE_OK;
        }
        if (code instanceof Integer) {
            return ((Integer) code).intValue();
        }
        if (code instanceof Long) {
            // Response codes are small, so narrowing the long keeps the value.
            return (int) ((Long) code).longValue();
        }
        // Any other type, for example a String, becomes BAD_RESPONSE (-1002).
        return BAD_RESPONSE;
    }

    private static IabResult notSetUp(String operation) {
        return new IabResult(BILLING_NOT_SET_UP, "Billing is not set up; cannot " + operation + ".");
    }

    private void debug(String message) {
        // Off unless enableDebugLogging(true) was called. Log.e calls elsewhere log regardless of
        // this flag.
        if (mDebugLogging) {
            Log.d(TAG, message);
        }
    }

    private static void post(Object event) {
        // Uses the process-wide default bus, which subscribers must register on to receive these
        // events.
        EventBus.getDefault().post(event);
    }
}
