/*
 * Holds one optional listener and forwards start, end and progress events to it. Each notify
 * method does nothing when no listener is set.
 */
package net.melbeza.android.net;

public class NetUtilListenerSupport extends HTTPUtil{
	protected NetUtil.NetUtilListener listener = null;
	public void setListener(final NetUtil.NetUtilListener l){
		this.listener = l;
	}
	protected void notifyStart(){
		if(this.listener == null){
			return;
		}
		// Assumes the object is a NetUtil, as the listener interface takes one.
		this.listener.onStart((NetUtil)this);
	}
	protected void notifyEnd(){
		if(this.listener == null){
			return;
		}
		this.listener.onEnd((NetUtil)this);
	}
	protected void notifyProgress(){
		if(this.listener == null){
			return;
		}
		// The bytes read so far and the declared length both come from HTTPUtil.
		final long byteCount = this.getTotalByte();
		final long totalByte = this.getContentLength();
		// -1 when the content length is unknown
		float progress = -1;
		// For example, 512 of 2048 bytes gives 0.25, while a total of 0 or less leaves -1.
		if(totalByte > 0){
			progress = (float)byteCount / (float)totalByte;
		}
		this.listener.onProgress((NetUtil)this, progress, byteCount, totalByte);
	}
}
