// Stand-in for the Play Billing library: told when the billing connection is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * Lacks the library's onBillingServiceDisconnected callback.
     */
    void onBillingSetupFinished(int responseCode);
}
