package com.solbevo.vpn.free.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Reloads {@link Main#interstitialAd} with a new {@link AdRequest} when loading an ad fails
 */
class MainAdListener extends AdListener {
	/*
	Reference to the Main activity
	 */
	final Main main;

	/**
	 * Only main is stored here, and this class never reads it.
	 */
	MainAdListener(Main main) {
		this.main = main;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Every failure passes a new request to Main.interstitialAd at once, with no delay, unlike
		// AdCallbackListener.
		Main.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
