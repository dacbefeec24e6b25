package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request; DEVICE_ID_EMULATOR is the test device that the builder is given. */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "TEST_EMULATOR";

	/** Stand-in for the ad SDK's request builder. */
	public static class Builder {
		/**
		 * Ignores the device id, unlike the SDK builder, which adds it to the request.
		 */
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
