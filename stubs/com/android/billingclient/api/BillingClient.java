// Stand-in for Google Play Billing's BillingClient: it connects and answers unpaid (no SKUs, no history, flows end cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    private static BillingClient lastBuilt;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * TEST ONLY: reports one completed purchase to the listener of the client built last, as the store
     * would after a paid flow. Nothing in the app calls this; without it no purchase is ever reported.
     */
    public static void deliverPurchase(String orderId, String purchaseToken) {
        lastBuilt.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(new Purchase(orderId, purchaseToken)));
    }

    /**
     * Calls back at once with OK on the caller's thread and never reports a disconnect, whereas
     * the library's client first binds to the Play service and answers later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<PurchaseHistoryRecord>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
    }

    /**
     * Reports USER_CANCELED with null purchases before returning OK, and shows no purchase screen;
     * the library's flow does show one.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }
}
