/*
 * Shows SmartEnterActivity's interstitial once it finishes loading, reading that activity's
 * interstitialAd field, and only when ProcessUtils reports the app in the foreground.
 */
package com.briberio.lockforchat;

import com.google.android.gms.ads.AdListener;
import com.briberio.util.ProcessUtils;

class InterstitialAdListener extends AdListener {
	final SmartEnterActivity enterActivity;

	InterstitialAdListener(SmartEnterActivity activity) {
		enterActivity = activity;
	}

	@Override
	public void onAdLoaded() {
		// Only act on the interstitial while the app is in the foreground
		if (ProcessUtils.isAppInForeground(enterActivity
				.getApplicationContext())) {
			enterActivity.interstitialAd.show();
		}
	}
}
