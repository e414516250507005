package com.solbevo.vpn.free.activities;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Runs a callback after the interstitial ad and reloads {@link Main#interstitialAd}
 */
class AdCallbackListener extends AdListener {
	/*
	Reference to the Main activity
	 */
	final Main main;

	/*
	Runnable to execute after showing the interstitial ad
	 */
	final Runnable afterAd;

	AdCallbackListener(Main main, Runnable afterAd) {
		this.main = main;
		this.afterAd = afterAd;
	}

	@Override
	public void a() {
		// afterAd may be null. In that case only the new request is made.
		if (afterAd != null) {
			afterAd.run();
		}
		Main.interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Unlike MainAdListener, a failure waits 180000 ms, that is three minutes, before the next
	 * request. This keeps a failing network from being retried in a tight loop.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		// Retry loading after three minutes
		new Handler().postDelayed(() ->
				Main.interstitialAd.loadAd(new AdRequest.Builder().build()), 180000L);
	}

	@Override
	public void c() {
		if (afterAd != null) {
			afterAd.run();
		}
		Main.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
