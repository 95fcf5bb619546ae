/*
 * Loads a fresh banner ad into the adView view on every resume, after the superclass resume has
 * run.
 */
package net.melbeza.android.amesh;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivityAdSupport extends MainActivityClickSupport {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Resume */
	@Override
	public void onResume() {
		super.onResume();
		setAd();
	}

	protected void setAd() {
		AdRequest.Builder builder = new AdRequest.Builder();
		AdView adView = (AdView) findViewById("adView");
		adView.loadAd(builder.build());
	}
}
