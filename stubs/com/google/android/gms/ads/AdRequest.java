// Stand-in for the ad service's request, which is not served here: no ad is ever fetched with it.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		/**
		 * The device ID is ignored here, whereas the real builder records it so that device
		 * receives test ads.
		 */
		public Builder addTestDevice(String _deviceId) {
			return this;
		}
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
