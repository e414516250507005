// Stand-in for the Play Billing library: one owned purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;

    /**
     * Takes the product id, where the library parses purchase JSON and a signature.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    /** The purchased product id (sku). */
    public String d() {
        return sku;
    }

    /** The answer to a purchases query. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> list;

        public PurchasesResult(int responseCode, List<Purchase> list) {
            this.responseCode = responseCode;
            this.list = list;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return list;
        }
    }
}
