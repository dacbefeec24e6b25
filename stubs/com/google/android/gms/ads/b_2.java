package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request; a is the test device that the builder is given. */
public class b_2 {
	public static final String a = "TEST_EMULATOR";
}
