/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.ConsumeParams): the token to consume.
 */
package com.android.billingclient.api;

public class ConsumeParams {

    String purchaseToken;
    String developerPayload;

    private ConsumeParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private String purchaseToken;
        private String developerPayload;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            params.developerPayload = developerPayload;
            return params;
        }
    }
}
