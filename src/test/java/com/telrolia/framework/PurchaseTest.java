/*
 * Drives the started app's payment flow under Robolectric. Following a payment link in the game's
 * WebView opens a dialog, and the Google Play button starts a buy intent whose result the test
 * builds with InAppBillingService and feeds back to the activity. Before each test the billing
 * service is reset and the test registers on the default EventBus, so each VerifyFinishedEvent
 * response code collects in order in verifications. Afterwards it unregisters and dismisses any
 * dialogs still shown. Assertions check the requested SKU, the toast, the URL loaded afterwards
 * and how many purchases the billing service still reports as owned.
 */
package com.telrolia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.android.vending.billing.InAppBillingService;
import com.telrolia.framework.event.ConsumeFinishedEvent;
import com.telrolia.framework.event.IabSetupFinishedEvent;
import com.telrolia.framework.event.VerifyFinishedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.IabResult;
import unnamed.Purchase;

/**
 * In-app purchase, and payment pages without the extra headers, run from the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends GameShellTest {

    /**
     * Following this link with a nonzero amount opens the payment method dialog; with a zero
     * amount, or after a failed billing setup, it loads in the WebView instead.
     */
    private static final String PAY_URL = "https://game-portal.example/payment/proceed?amount=100";
    private static final String SKU = "gold_100";
    private static final String HOME_URL = "https://game-portal.example/";
    /**
     * Resource id of the Google Play button in the payment method dialog, clicked through pay().
     */
    private static final int GOOGLE_PLAY = R.id.select_payment_view_googleplay;

    /** Response codes of the verification results, in the order they were posted. */
    private final List<Integer> verifications = new ArrayList<Integer>();

    @Before
    public void resetBilling() {
        // Tests mark SKUs paid and count owned purchases, so every test starts from a reset
        // billing service rather than one left over from an earlier test.
        InAppBillingService.reset();
        // Registering lets EventBus deliver VerifyFinishedEvent to onEvent; dismissDialogs undoes
        // it, so a finished test instance gets nothing.
        EventBus.getDefault().register(this);
    }

    @After
    public void dismissDialogs() {
        EventBus.getDefault().unregister(this);
        // A loading dialog left showing lets its 13.2 s timer toast into a later test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /**
     * EventBus finds this handler by its name and parameter type. Only the response code is kept,
     * so tests compare lists such as [0] or five copies of one code.
     */
    public void onEvent(VerifyFinishedEvent event) {
        verifications.add(event.getResult().getResponse());
    }

    @Test
    public void paymentLinkOffersGooglePlayWhosePurchaseEndsUnpaid() throws Exception {
        startApp();
        pay(GOOGLE_PLAY);
        // No markPaid comes before this purchase, so even with RESULT_OK the result is unpaid. The
        // app then shows the purchase-failed toast and nothing is owned.
        Intent buyIntent = answerBuyScreen(Activity.RESULT_OK, false);

        assertEquals(SKU, buyIntent.getStringExtra(InAppBillingService.EXTRA_SKU));
        assertEquals(text(R.string.iab_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, owned());
    }

    @Test
    public void staffPaymentPagesLoadWithoutExtraHeaders() {
        startApp();
        for (String url : new String[] {"https://game-portal.example/game/staff", "https://game-portal.example/buy?staff=5"}) {
            // True means the app handled the link itself. It then loads the page with an empty
            // header map, unlike the first page, which StartTest shows carries extra headers.
            assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), url));
            assertEquals(url, shadowOf(webView()).getLastLoadedUrl());
            assertTrue(shadowOf(webView()).getLastAdditionalHttpHeaders().isEmpty());
        }
    }

    @Test
    public void proceedUrlLoadsInGameViewForTime2playNonIabAmountOrBillingNotSetUp() {
        startApp();
        // The non-Google-Play button lets the proceed URL load in the game's WebView instead of
        // starting a buy screen.
        pay(R.id.select_payment_view_time2play);
        assertEquals(PAY_URL, shadowOf(webView()).getLastLoadedUrl());

        String zeroAmount = "https://game-portal.example/payment/proceed?amount=0";
        // An amount of 0 loads directly, so the payment dialog never appears.
        follow(zeroAmount);
        assertEquals(zeroAmount, shadowOf(webView()).getLastLoadedUrl());
        assertNull(paymentDialog());

        // After this failed setup result, even the normal proceed URL loads directly without the
        // dialog.
        EventBus.getDefault().post(new IabSetupFinishedEvent(new IabResult(3, "Billing unavailable.")));
        follow(PAY_URL);
        assertEquals(PAY_URL, shadowOf(webView()).getLastLoadedUrl());
        assertNull(paymentDialog());
    }

    @Test
    public void cancelledPurchaseEndsWithoutToast() throws Exception {
        startApp();
        pay(GOOGLE_PLAY);
        answerBuyScreen(Activity.RESULT_CANCELED, false);
        // Idling lets any toast the cancelled result queued appear before the check that none was
        // shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowToast.showedToast(text(R.string.iab_purchase_failed)));
    }

    @Test
    public void paidPurchaseVerifiedAtPortalIsConsumedAndForgedOneTooWithWarning() throws Exception {
        startApp();
        // Marking the SKU paid first makes the buy result a real purchase, which the portal
        // verifies with response code 0.
        InAppBillingService.markPaid(SKU);
        pay(GOOGLE_PLAY);
        answerBuyScreen(Activity.RESULT_OK, false);
        // idleUntil is given both conditions, consumption (no purchase left) and the success
        // toast; the WebView is then back on the home URL.
        idleUntil(() -> owned() == 0 && ShadowToast.showedToast(text(R.string.iab_purchase_success)));
        assertEquals(Collections.singletonList(0), verifications);
        assertEquals(HOME_URL, shadowOf(webView()).getLastLoadedUrl());

        InAppBillingService.markPaid(SKU);
        pay(GOOGLE_PLAY);
        // The second purchase carries the signature "forged". Verification posts -1003 as the
        // second code, yet the purchase is still consumed and a signature warning toast appears.
        answerBuyScreen(Activity.RESULT_OK, true);
        idleUntil(() -> owned() == 0 && verifications.size() == 2);
        assertEquals(-1003, (int) verifications.get(1));
        assertTrue(ShadowToast.showedToast(text(R.string.iab_purchase_signature_verification_failed)));
    }

    @Test
    public void verificationWithoutConnectionIsTriedFiveTimesWithOneToast() throws Exception {
        startApp();
        InAppBillingService.markPaid(SKU);
        pay(GOOGLE_PLAY);
        portal.after(); // the portal can no longer be reached
        // The toast count is taken before the purchase, so only toasts caused by verification are
        // compared below.
        int toasts = ShadowToast.shownToastCount();
        answerBuyScreen(Activity.RESULT_OK, false);
        idleUntil(() -> verifications.size() >= 5);
        // After five results, the half-second sleep and the idle give any sixth try or extra toast
        // time to show, so the exact counts below mean something.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Five tries, each ending with -1009, give one connection-failure toast. The purchase
        // stays owned because it is never consumed.
        assertEquals(Collections.nCopies(5, -1009), verifications);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(text(R.string.iab_purchase_faild_to_connect_to_verification_server), ShadowToast.getTextOfLatestToast());
        assertEquals(1, owned());
    }

    @Test
    public void failedConsumptionIsRetriedUnlessBillingIsNotSetUp() throws Exception {
        startApp();
        // Owned through the billing service; the consume results below are posted by the test, not
        // by a real consume call.
        Purchase purchase = ownPurchase();
        // A -1010 result is not retried: the failure toast shows, the home page loads and the
        // purchase stays owned.
        EventBus.getDefault().post(new ConsumeFinishedEvent(purchase, new IabResult(-1010, "Not set up."), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.iab_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(HOME_URL, shadowOf(webView()).getLastLoadedUrl());
        assertEquals(1, owned());

        // Another failed result, here code 6, is retried; the retry consumes the purchase and
        // shows the success toast.
        EventBus.getDefault().post(new ConsumeFinishedEvent(purchase, new IabResult(6, "Error."), false));
        idleUntil(() -> owned() == 0);
        assertEquals(text(R.string.iab_purchase_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leftOverPurchaseIsRestoredAtStartAndWhenPlaySaysAlreadyOwned() throws Exception {
        // Owned before the app starts, so startup finds it and consumes it with the already-owned
        // toast.
        ownPurchase();
        startApp();
        idleUntil(() -> owned() == 0);
        assertEquals(text(R.string.iab_purchase_already_owned_on_google_play), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ownPurchase();
        pay(GOOGLE_PLAY);
        // With a purchase still owned, choosing Google Play starts no buy screen; the owned
        // purchase is consumed instead, again with the already-owned toast.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idleUntil(() -> owned() == 0);
        assertEquals(text(R.string.iab_purchase_already_owned_on_google_play), ShadowToast.getTextOfLatestToast());
    }

    /** Follows the payment link in the game page and picks a payment method in the dialog. */
    private void pay(int button) {
        follow(PAY_URL);
        paymentDialog().getView().findViewById(button).performClick();
        // Idling runs the work the click posts to the main looper, such as starting the buy
        // screen, before callers look for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void follow(String url) {
        // Calls the WebView client as the WebView would for a link; the assert requires the app to
        // report that it handled the URL.
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), url));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment paymentDialog() {
        // Null when the dialog was not shown, which the direct-load test asserts.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectPaymentMethodDialog");
    }

    /** Play's buy screen returns; the stand-in answers unpaid unless the SKU was marked paid. */
    private Intent answerBuyScreen(int resultCode, boolean forgeSignature) {
        // request is null if pay() started no activity for result, and the next line then throws a
        // NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The response is built from the request intent, so it names the same SKU the app asked
        // for.
        Intent data = InAppBillingService.purchaseResult(activity, request.intent);
        if (forgeSignature) {
            data.putExtra(InAppBillingService.RESPONSE_INAPP_SIGNATURE, "forged");
        }
        // receiveResult matches the intent to its request code and calls the activity's
        // onActivityResult with it.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return request.intent;
    }

    /** A purchase Play holds as owned and not consumed. */
    private static Purchase ownPurchase() throws Exception {
        InAppBillingService.markPaid(SKU);
        // Uses the application and a hand-built purchase intent, so this works before startApp has
        // created the activity.
        Intent data = InAppBillingService.purchaseResult(RuntimeEnvironment.getApplication(),
                new Intent(InAppBillingService.ACTION_PURCHASE).putExtra(InAppBillingService.EXTRA_SKU, SKU));
        return new Purchase(data.getStringExtra(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA),
                data.getStringExtra(InAppBillingService.RESPONSE_INAPP_SIGNATURE));
    }

    private static int owned() throws Exception {
        // Queries in-app purchases with API version 3, an empty package name and no continuation
        // token. The size of the returned data list is the owned count the tests compare.
        return InAppBillingService.connect(RuntimeEnvironment.getApplication()).getPurchases(3, "", "inapp", null)
                .getStringArrayList(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA_LIST).size();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
