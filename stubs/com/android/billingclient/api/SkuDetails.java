/*
 * Stand-in for Google Play Billing 2.x (com.android.billingclient.api.SkuDetails): a product made up from its
 * SKU. The leading number of the SKU is the invite count ("20_token" -> 20, 1 when there is none); the price
 * is 1.99 BRL per invite, so priceAmountMicros grows with the count.
 */
package com.android.billingclient.api;

import java.util.Locale;

public class SkuDetails {

    private final String sku;
    private final int count;

    SkuDetails(String sku) {
        this.sku = sku;
        String digits = sku.replaceAll("^(\\d*).*$", "$1");
        count = digits.isEmpty() ? 1 : Integer.parseInt(digits);
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return count + (count == 1 ? " convite" : " convites") + " (loja de teste)";
    }

    public String getDescription() {
        return "Pacote de " + count + (count == 1 ? " convite" : " convites") + " para alunos";
    }

    public long getPriceAmountMicros() {
        return count * 1990000L;
    }

    public String getPrice() {
        return String.format(new Locale("pt", "BR"), "R$ %.2f", getPriceAmountMicros() / 1e6);
    }
}
