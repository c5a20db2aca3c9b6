/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.BillingClient), with no store behind it:
 * startConnection answers OK; querySkuDetailsAsync lists every asked SKU; launchBillingFlow answers the
 * PurchasesUpdatedListener with USER_CANCELED and no purchases (nothing is paid); consumeAsync answers OK with
 * the token. Only a test's own call to payNextPurchase() makes the next flow answer OK with one PURCHASED
 * Purchase of that SKU; nothing in the app may call it.
 * Every callback is delivered later on the main looper (new Handler(Looper.getMainLooper()).post), never
 * synchronously: under Robolectric a test idles the main looper to receive it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final AtomicBoolean payNext = new AtomicBoolean();
    private static final AtomicInteger tokens = new AtomicInteger();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next launchBillingFlow (of any client) is paid. Nothing in the app may call it. */
    public static void payNextPurchase() {
        payNext.set(true);
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skusList) {
            list.add(new SkuDetails(sku));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    /**
     * Opens no purchase screen and does not use the activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (payNext.getAndSet(false)) {
            String sku = params.skuDetails.getSku();
            final List<Purchase> purchases = Collections.singletonList(
                    new Purchase(sku, "token-" + sku + "-" + tokens.incrementAndGet()));
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener or enablePendingPurchases call, unlike Play Billing 2.x,
         * whose build() throws then.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
