package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener base class: a() is called once the ad has loaded. */
public class a_2 {
	public void a() {
	}
}
