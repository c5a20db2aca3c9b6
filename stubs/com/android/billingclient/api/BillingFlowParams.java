/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.BillingFlowParams): the product to buy.
 */
package com.android.billingclient.api;

/**
 * Keeps only the SkuDetails, while the real builder also takes further purchase options.
 */
public class BillingFlowParams {

    SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
