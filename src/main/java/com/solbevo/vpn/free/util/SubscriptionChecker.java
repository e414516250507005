package com.solbevo.vpn.free.util;

import com.android.billingclient.api.j_2;

import java.util.List;

public class SubscriptionChecker {

    /**
     * Null input or a null list gives false. Otherwise the result is true only if some element's
     * d() equals "monthly", ignoring case.
     */
    public static Boolean hasMonthlySubscription(j_2.a_2 result) {
        if (result == null || result.a() == null) {
            return false;
        }

        for (j_2 purchase : result.a()) {
            if (purchase.d().equalsIgnoreCase("monthly")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same check as above, applied directly to a list.
     */
    public static Boolean hasMonthlySubscription(List<j_2> purchases) {
        if (purchases == null) {
            return false;
        }

        for (j_2 purchase : purchases) {
            if (purchase.d().equalsIgnoreCase("monthly")) {
                return true;
            }
        }

        return false;
    }
}
