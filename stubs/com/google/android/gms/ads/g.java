package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial: it fetches no ad. Loading hands "loaded" to the
 * listener after the current call, on the main looper; showing only logs a line.
 */
public class g {
	String adUnitId;
	a_2 listener;

	public g(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.a();
			}
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a() {
		Log.i("Ads", "Interstitial shown: " + adUnitId);
	}
}
