// Stand-in for the Google Mobile Ads SDK: callbacks of an ad; every method does nothing here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The user left the app from the ad. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
