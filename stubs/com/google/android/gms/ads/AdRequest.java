/*
 * Stand-in for the ad service's request (com.google.android.gms.ads), which no registry serves.
 * Ad services are not rebuilt: this only carries what MainActivityAdSupport calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
