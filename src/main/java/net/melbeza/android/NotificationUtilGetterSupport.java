/*
 * Builds the values a notification needs from the shared static fields of the setter support, and
 * falls back when a field is unset. Each getter returns the explicit value first, then a resource
 * or context-based default. It returns null when ContextUtil has no context. The intent is
 * resolved from the set intent, then the set class, then the context's own class.
 */
package net.melbeza.android;

import android.app.PendingIntent;
import android.content.Intent;

public class NotificationUtilGetterSupport extends NotificationUtilSetterSupport{
	protected static int getIcon(){
		// btn_default is the field's initial value, so it counts as "no icon chosen".
		if(icon != android.R.drawable.btn_default){
			return icon;
		}
		// "icon" is tried before "ic_launcher"; if neither drawable exists, btn_default comes
		// back.
		if(Resource.hasDrawable("icon")){
			return Resource.get("drawable", "icon");
		}
		if(Resource.hasDrawable("ic_launcher")){
			return Resource.get("drawable", "ic_launcher");
		}
		return icon;
	}
	
	protected static String getTicker(){
		return ticker;
	}

	protected static String getContentTitle(){
		if(contentTitle != null){
			return contentTitle;
		}
		if(Resource.hasString("app_name")){
			return Resource.getString("app_name");
		}
		if(!ContextUtil.hasContext()){
			return null;
		}
		return ContextUtil.getContext().getPackageName();
	}
	
	protected static String getContentText(){
		if(contentText != null){
			return contentText;
		}
		if(!ContextUtil.hasContext()){
			return null;
		}
		return String.format("%s %s", ContextUtil.getContext().getPackageName(), DateUtil.getDate());
	}
	
	protected static PendingIntent getPendingIntent(){
		if(!ContextUtil.hasContext()){
			return null;
		}
		// FLAG_UPDATE_CURRENT lets a repeat call with the same requestCode refresh the existing
		// pending intent's extras.
		return PendingIntent.getActivity(ContextUtil.getContext(), requestCode, NotificationUtil.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	protected static Intent getIntent(){
		if(intent != null){
			return intent;
		}
		if(clazz != null){
			return IntentUtil.get(clazz);
		}
		if(!ContextUtil.hasContext()) return null;
		return IntentUtil.get(ContextUtil.getContext().getClass());
	}
}
