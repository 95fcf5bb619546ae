/*
 * Adds a pin to the image view: setLocation stores a Location and rebuilds the image, during which
 * drawLocation maps longitude and latitude linearly over a fixed box to pixels. A null location
 * draws no pin.
 */
package net.melbeza.android.amesh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.view.ImageViewEX;

public class ImageViewLocationSupport extends ImageViewEX {

	protected Location location = null;
	protected Bitmap pin = null;

	public ImageViewLocationSupport(Context context, AttributeSet attrs) {
		super(context, attrs);

		pin = ImageUtil.getBitmap("icon_pin");
		pin = ImageUtil.resize(pin, 25, 25);
	}

	public boolean setLocation(Location location) {
		this.location = location;
		return ((ImageView) this).update();
	}

	protected boolean drawLocation() {
		if(
			location == null
			|| image == null
		)return true;

		double px = lng2px(location.getLongitude());
		double py = lat2py(location.getLatitude());
		// Points outside the box map to -1 and are skipped.
		if(px < 0 || py < 0)return true;

		Logger.trace(this, "drawLocation", "px, py is (%f, %f).", px, py);

		Canvas canvas = new Canvas(image);
		// The 25 by 25 pin is shifted by half its width and its full height so its bottom centre
		// marks the point.
		canvas.drawBitmap(pin, (float)px - 12.5f, (float)py - 25.0f, new Paint());

		return true;
	}

	protected double lat2py(double latitude) {

		if(latitude > 36.221912)return -1;
		if(latitude < 35.124581)return -1;
		// The divisor is the box height in degrees; rows grow downward, so the southern edge maps
		// to 480 and latitude 35.6732955 to 240.
		return ImageView.HEIGHT - ((latitude - 35.124581) / 1.097331000000004) * ImageView.HEIGHT;
	}
	protected double lng2px(double longitude) {

		if(longitude > 140.547810)return -1;
		if(longitude < 138.414962)return -1;
		return ((longitude - 138.414962) / 2.1328479999999956) * ImageView.WIDTH;
	}

}
