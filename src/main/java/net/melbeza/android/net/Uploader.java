/*
 * Runs an HTTP post on a worker thread and reports its progress through a notification. post
 * stores an optional callback and starts execute on a thread. execute shows the starting text,
 * posts and stores the raw response. It then shows the done or error text chosen by the subclass's
 * isSuccess, and finally runs the callback.
 */
package net.melbeza.android.net;

import net.melbeza.android.Call;
import net.melbeza.android.NotificationUtil;
import net.melbeza.android.Resource;
import net.melbeza.android.ThreadManager;

public abstract class Uploader extends NetUtil {
	protected String starting = "starging upload, please wait...";
	protected String done = "upload done.";
	protected String error = "upload error.";
	protected byte[] response = null;
	protected Call call = null;
	
	public boolean post(String url, Call call){
		this.call = call;
		// The return value is whatever ThreadManager.start reports, not the outcome of the upload.
		return ThreadManager.start(new Call(this, "execute", url));
	}
	public void execute(String url){
		this.onStart();
		this.response = super.post(url);
		this.onDone();
		if(this.call != null){
			// The callback runs on the same thread as execute, after the notification has been
			// updated.
			this.call.execute();
		}
	}
	public boolean setDoneText(String v){
		this.done = v;
		return true;
	}
	public boolean setErrorText(String v){
		this.error = v;
		return true;
	}
	public boolean setStartingText(String v){
		this.starting = v;
		return true;
	}
	public byte[] getResponse(){
		return this.response;
	}
	public void onStart(){
		NotificationUtil.setContentTitle(Resource.getString("app_name"));
		NotificationUtil.setIcon(Resource.get("drawable", "icon"));
		NotificationUtil.setContentText(starting);
		NotificationUtil.setTicker(starting);
	}
	public void onDone(){
		NotificationUtil.setContentTitle(Resource.getString("app_name"));
		NotificationUtil.setIcon(Resource.get("drawable", "icon"));
		// The text is chosen from the stored response, so this has to run after execute assigns
		// it.
		if(this.isSuccess()){
			NotificationUtil.setContentText(done);
			NotificationUtil.setTicker(done);
		} else {
			NotificationUtil.setContentText(error);
			NotificationUtil.setTicker(error);
		}
		// Only onDone calls NotificationUtil.execute; onStart just sets the fields.
		NotificationUtil.execute();
	}
	public boolean isSuccess(){
		// response is null before the first upload finishes and afterwards holds whatever
		// super.post returned, so implementations of isSuccess(byte[]) must accept null.
		return this.isSuccess(this.response);
	}
	public abstract boolean isSuccess(byte[] data);
}
