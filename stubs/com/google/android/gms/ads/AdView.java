/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads), which no registry serves.
 * Ad services are not rebuilt: it is a plain view that a layout can hold; loadAd fetches nothing,
 * it logs the request and shows a plain placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "ad request loaded.");
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("AD");
	}
}
