/*
 * Streams the body of a GET response into a local file. save opens the output first, then
 * connects, then copies everything with readAll. It closes the file and the connection together
 * through close.
 */
package net.melbeza.android.net;

import java.io.File;
import java.io.OutputStream;

import net.melbeza.android.FileUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.io.StreamUtil;

public class NetUtilSaveSupport extends NetUtilCacheSupport{
	protected boolean close(OutputStream output){
		// The connection is disconnected only when the stream closed successfully; a failed close
		// returns false at once.
		if(!OutputStreamUtil.close(output)){ return false; }
		return disconnect();
	}
	protected OutputStream open(File output){
		if(output == null){
			Logger.error(this, "open", "file is null.");
			return null;
		}
		final String file = output.getAbsolutePath();
		Logger.trace(this, "open", "start saving to '%s'.", file);
		// A path that is a directory is refused, and the parent directory is created before the
		// stream is opened.
		if(FileUtil.isDir(file)){
			Logger.error(this, "open", "path '%s' is directory.", file);
			return null;
		}
		if(! FileUtil.mkdir(FileUtil.dirname(file))){
			Logger.error(this, "open", "failed to make dir '%s'.", FileUtil.dirname(file));
			return null;
		}
		return StreamUtil.getFileOutputStream(file);
	}
	public boolean save(String url, String output){
		return save(url, new File(output));
	}
	public boolean save(String url, File output){
		OutputStream fos = this.open(output);
		if(StreamUtil.empty(fos)){
			Logger.error(this, "save", "output stream is null.");
			// The file is opened before connecting, so no connection exists yet on this path;
			// readNone is still called before returning.
			this.readNone();
			return false;
		}
		if(! this.connectGet(url)){
			Logger.error(this, "save", "failed to connect.");
			// Here the file is closed directly rather than through close, so disconnect is not
			// called for a connection that failed.
			OutputStreamUtil.close(fos);
			this.readNone();
			return false;
		}
		if(! this.readAll(fos)){
			Logger.error(this, "save", "failed to read.");
			this.close(fos);
			return false;
		}
		this.close(fos);
		Logger.trace(this, "save", "successfully finished.");
		return true;
	}
}
