/*
 * Tells whether a set of purchases includes one whose d() value equals "monthly", ignoring case,
 * accepting either a PurchasesResult or a plain list.
 */
package com.solbevo.vpn.free.util;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class SubscriptionChecker {

    public static Boolean hasMonthlySubscription(Purchase.PurchasesResult result) {
        // A null result or purchase list counts as no subscription rather than an error.
        if (result == null || result.getPurchasesList() == null) {
            return false;
        }

        for (Purchase purchase : result.getPurchasesList()) {
            if (purchase.d().equalsIgnoreCase("monthly")) {
                return true;
            }
        }

        return false;
    }

    public static Boolean hasMonthlySubscription(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }

        for (Purchase purchase : purchases) {
            if (purchase.d().equalsIgnoreCase("monthly")) {
                return true;
            }
        }

        return false;
    }
}
