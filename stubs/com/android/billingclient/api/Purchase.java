// Stand-in for Google Play Billing's Purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;

    /**
     * Takes its fields directly, where the library's Purchase parses purchase JSON and a
     * signature.
     */
    Purchase(String orderId, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
