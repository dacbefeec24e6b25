package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener base class: onAdLoaded() is called once the ad has loaded. */
public class AdListener {
	public void onAdLoaded() {
	}
}
