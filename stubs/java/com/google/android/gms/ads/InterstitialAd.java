// Stand-in for the Google Mobile Ads SDK: a full-screen ad that is "loaded" once requested and,
// when shown, closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when no ad unit id was set; this ignores the id.
        loaded = request != null;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean b() {
        return loaded;
    }

    /** Uses up the loaded ad and reports it closed to the listener. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
