/*
 * When the interstitial ad fails to load, immediately requests a fresh ad on the shared
 * GameManager instance before the default handling runs.
 */
package com.example.kelimebul.activity;

import com.example.kelimebul.utility.GameManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MyAdListener extends AdListener {

	@Override
	public void onAdFailedToLoad(int errorCode) {
		GameManager.mInterstitialAd.loadAd(new AdRequest.Builder().build());

		super.onAdFailedToLoad(errorCode);
	}

}
