/*
 * Hands the request's text to Util.copy and, if a message_copy string resource exists, toasts that
 * resource formatted with the text; without text it returns false.
 */
package net.melbeza.android.action;

import net.melbeza.android.DialogUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.Util;

public class Copy extends Action {
	@Override
	public boolean execute(){
		if(!data.has("text")){
			Logger.error(this, "execute", "text is not set.");
			return false;
		}
		
		Util.copy(data.getString("text"));
		
		if(Resource.hasString("message_copy")){
			DialogUtil.toast(String.format(Resource.getString("message_copy"), data.getString("text")));
		}
		
		return true;
	}
}
