package net.melbeza.android.net;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

/**
 * <h1>NetUtilGetSupport</h1>
 * GET whose result is the resource: an error status counts as a failure, and its page is never
 * returned or saved.
 */
public class NetUtilGetSupport extends NetUtilRequestSupport {
	/**
	 * True only when the server answered with a 2xx status.
	 */
	protected boolean connectGet(String url) {
		if (!this.connect(url)) {
			return false;
		}
		if (this.getResponseCode() / 100 != 2) {
			Logger.error(this, "connectGet", "'%s' answered %d.", url, this.getResponseCode());
			return false;
		}
		return true;
	}

	/**
	 * Null when the request fails or the status is an error.
	 */
	public byte[] get(String url) {
		if (!this.connectGet(url)) {
			this.readNone();
			return null;
		}
		return this.readAll();
	}

	public String getString(String url) {
		return toText(this.get(url));
	}

	public HashMapEX getJSON(String url) {
		return toJSON(this.getString(url));
	}
}
