/*
 * Forwards a click to a named method through ClassUtil and passes the clicked view along. An
 * instance target wins over a class target. Each constructor sets only one of them. If no target
 * and method name are present, the click only logs an error.
 */
package net.melbeza.android;

import android.view.View;

/**
 Util class of OnClickListener
*/
public class OnClickListenerEX implements android.view.View.OnClickListener{
	protected Object object = null;
	protected Class clazz = null;
	protected String method = null;
	
	public OnClickListenerEX(Class clazz, String method){
		this.clazz = clazz;
		this.method = method;
	}
	
	public OnClickListenerEX(Object object, String method){
		this.object = object;
		this.method = method;
	}
	
	@Override
	public void onClick(View view){
		if(object != null && method != null){
			ClassUtil.call(object, method, view);
			return;
		}
		if(clazz != null && method != null){
			ClassUtil.call(clazz, method, new Object[]{view});
			return;
		}
		Logger.error(this, "onClick", "failed to call onClick.");
	}
}
