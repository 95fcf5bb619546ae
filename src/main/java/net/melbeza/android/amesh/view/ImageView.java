/*
 * Shows a fixed 770 by 480 mesh image blended with a base map and a mask, with the parent's
 * location pin drawn on top. setImage checks the size, clears black pixels and keeps the pixels in
 * raw; update() rebuilds the bitmap from raw each time, so it can rerun when only the location
 * changes.
 */
package net.melbeza.android.amesh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import net.melbeza.android.ImageProcessing;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.WindowUtil;

public class ImageView extends ImageViewLocationSupport {

	protected static int HEIGHT = 480;
	protected static int WIDTH = 770;

	protected int[] map = null;
	protected int[] msk = null;
	protected int[] mesh = null;
	/**
	 * Untouched copy of the last accepted image; mesh is overwritten by blending, so update()
	 * restarts from this.
	 */
	private int[] raw = null;

	public ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		map = ImageUtil.getPixels(ImageUtil.getBitmap("map000"));
		msk = ImageUtil.getPixels(ImageUtil.getBitmap("msk000"));
		mesh = new int[map.length];
		raw = new int[map.length];
		setScaleTypeInline();
		Logger.trace(this, "ImageView", "buffer int length is '%d'.", map.length);

	}

	@Override public void setRotate(float angle) { }

	@Override public void invalidate() {
		super.invalidate();
		// Caps zoom at ten times the minimum scale, recomputed on every redraw.
		maxScale = minScale * 10.0f;
	}

	@Override public boolean setImage(Bitmap image) {

		// The buffers are sized from the map bitmap, so other image sizes are rejected.
		if(ImageUtil.getWidth(image) != ImageView.WIDTH || ImageUtil.getHeight(image) != ImageView.HEIGHT) {
			Logger.trace(this, "setImage", "image size ( %d, %d ) is invalid."
			, ImageUtil.getWidth(image)
			, ImageUtil.getHeight(image)
			);
			Logger.error(this, "setImage", "mesh size is invalid.");
			return false;
		}

		boolean result = ImageUtil.getPixels(mesh, image);
		if(result == false) {
			Logger.error(this, "setImage", "failed to get pixels.");
			return false;
		}

		// near-black pixels become transparent
		for(int i = 0; i < mesh.length; i++) {
			if(mesh[i] == 0xFF000001 || mesh[i] == 0xFF000000) {
				mesh[i] = 0;
			}
		}
		System.arraycopy(mesh, 0, raw, 0, mesh.length);

		return update();
	}

	protected boolean update() {
		if(
			mesh == null
			|| map == null
			|| msk == null
		)return false;

		LayoutUtil.setWidth(this, WindowUtil.getWindowWidth());
		LayoutUtil.setHeight(this, WindowUtil.getWindowHeight());

		// Blends the map with the image, then that result with the mask, both into mesh; the pin
		// is drawn on the finished bitmap so it sits above both.
		System.arraycopy(raw, 0, mesh, 0, mesh.length);
		ImageProcessing.alpha(map, mesh, mesh, ImageView.WIDTH, ImageView.HEIGHT);
		Runtime.getRuntime().gc();

		ImageProcessing.alpha(mesh, msk, mesh, ImageView.WIDTH, ImageView.HEIGHT);
		Runtime.getRuntime().gc();

		image = ImageUtil.getBitmap(mesh, ImageView.WIDTH, ImageView.HEIGHT);
		Runtime.getRuntime().gc();

		drawLocation();
		invalidate();

		return true;
	}

}
