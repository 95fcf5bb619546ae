/*
 * Registers itself as TrimActivity's listener before starting that activity with the request data,
 * so the trimmed bitmap is delivered back to this instance.
 */
package net.melbeza.android.action;

import android.graphics.Bitmap;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.activity.TrimActivity;

public class Trim extends Action implements TrimActivity.TrimListener {
	public Trim(){
		
	}
	
	@Override
	public boolean execute(){
		Logger.trace(this, "execute", "begin.");
		
		TrimActivity.setListener(this);
		IntentUtil.startActivity(TrimActivity.class, data);
		
		Logger.trace(this, "execute", "end.");
		return true;
	}
	
	
	@Override
	public void onImageTrimmed(final Bitmap bitmap){
		// Runs after execute() has returned, and sends the Base64 image under image together with
		// the original request fields.
		data.set("image", ImageUtil.getBase64(bitmap));
		trigger();
	}
}
