// Stand-in for the Play Billing library: a client that connects at once, supports
// subscriptions, and whose purchase flows always end with no purchase (the user cancels).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Sets the purchases that queryPurchases reports; only tests call this. */
    public static synchronized void setPurchasesForTest(List<Purchase> list) {
        purchases = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Becomes ready and posts the setup result (0, OK) to the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Unlike the library, setup never fails and always answers OK.
        new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(0));
    }

    public boolean isReady() {
        return ready;
    }

    /** 0 (OK): every feature, including subscriptions, is supported. */
    public int isFeatureSupported(String feature) {
        return 0;
    }

    /** Starts the flow (0, OK); it ends on the main thread with 1 (user cancelled), no purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(1, null));
        }
        return 0;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(0, new ArrayList<>(purchases));
        }
    }

    public void endConnection() {
        ready = false;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Unlike the library, which throws IllegalArgumentException when no listener was set,
            // this builds a client with a null listener, and launchBillingFlow then reports
            // nothing.
            return new BillingClient(listener);
        }
    }
}
