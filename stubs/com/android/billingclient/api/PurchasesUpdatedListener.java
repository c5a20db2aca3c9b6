/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.PurchasesUpdatedListener); purchases is
 * null when nothing was bought.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
