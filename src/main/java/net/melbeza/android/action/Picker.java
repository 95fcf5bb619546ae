/*
 * Starts PickerActivity with the request data after registering itself as that activity's
 * listener, so the picked bitmap comes back to this instance later.
 */
package net.melbeza.android.action;

import android.graphics.Bitmap;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.activity.PickerActivity;

/**
 * 汎用画像選択アクション
 * 
 */
public class Picker extends Action implements PickerActivity.PickerListener {
	public Picker(){
		
	}
	
	@Override
	public boolean execute(){
		PickerActivity.setListener(this);
		IntentUtil.startActivity(PickerActivity.class, data);
		
		return true;
	}
	
	
	@Override
	public void onImagePicked(final Bitmap bitmap){
		// Arrives after execute() has returned; the Base64 image is added to the request data and
		// sent to the page through trigger().
		data.set("image", ImageUtil.getBase64(bitmap));
		trigger();
	}
}
