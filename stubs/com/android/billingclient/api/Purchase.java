/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.Purchase): a PURCHASED SKU with its token
 * and an empty developer payload.
 */
package com.android.billingclient.api;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;
    private final String purchaseToken;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Always PURCHASED; real purchases may be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return "";
    }
}
