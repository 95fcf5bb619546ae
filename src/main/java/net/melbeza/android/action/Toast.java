/*
 * Shows the request's text field as a toast and always reports success.
 */
package net.melbeza.android.action;

import net.melbeza.android.DialogUtil;

/**
 * 汎用トーストアクション
 * 
 */
public class Toast extends Action {
	public Toast(){
		
	}
	
	@Override
	public boolean execute(){
		DialogUtil.toast(data.getString("text"));
		
		return true;
	}
}
