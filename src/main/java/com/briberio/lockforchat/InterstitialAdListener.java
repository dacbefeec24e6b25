package com.briberio.lockforchat;

import com.google.android.gms.ads.a_2;
import com.briberio.util.ProcessUtils;

class InterstitialAdListener extends a_2 {
	final SmartEnterActivity enterActivity;

	InterstitialAdListener(SmartEnterActivity activity) {
		enterActivity = activity;
	}

	@Override
	public void a() {
		// Only act on the interstitial while the app is in the foreground
		if (ProcessUtils.isAppInForeground(enterActivity
				.getApplicationContext())) {
			enterActivity.interstitialAd.a();
		}
	}
}
