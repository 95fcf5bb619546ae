/*
 * A progress dialog that keeps its own copy of the style passed to setProgressStyle, so spinner or
 * horizontal can be checked later. The constructor without arguments takes its context from
 * ContextUtil.
 */
package net.melbeza.android;

import android.content.Context;

/**
 Utility class for ProgressDialog
*/
public class ProgressDialogEX extends android.app.ProgressDialog{
	/**
	 * Starts as spinner, the dialog's default style, so the checks are right before any setter
	 * call.
	 */
	protected int style = android.app.ProgressDialog.STYLE_SPINNER;
	
	public ProgressDialogEX(Context context){
		super(context);
	}
	
	public ProgressDialogEX(Context context, int theme){
		super(context, theme);
	}
	
	public ProgressDialogEX(){
		this(ContextUtil.getContext());
	}
	
	@Override
	public void setProgressStyle(int style){
		this.style = style;
		super.setProgressStyle(style);
	}
	
	public int getProgressStyle(){
		return this.style;
	}
	
	public boolean isProgressStyleSpinner(){
		return (this.style == android.app.ProgressDialog.STYLE_SPINNER);
	}
	
	public boolean isProgressStyleHorizontal(){
		return (this.style == android.app.ProgressDialog.STYLE_HORIZONTAL);
	}
}
