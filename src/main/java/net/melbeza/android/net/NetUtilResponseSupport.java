package net.melbeza.android.net;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.JSON;
import net.melbeza.android.io.OutputStreamUtil;

/**
 * <h1>NetUtilResponseSupport</h1>
 * Reads the body of the answered request, telling the listener start, progress and end.
 */
public class NetUtilResponseSupport extends NetUtilListenerSupport {
	/**
	 * Copies the body into output; the connection stays open. False when a read or write fails.
	 */
	protected boolean readAll(OutputStream output) {
		this.notifyStart();
		long read;
		while ((read = this.read()) > 0) {
			if (!OutputStreamUtil.write(output, this.buffer, 0, (int)read)) {
				read = -1;
				break;
			}
			this.notifyProgress();
		}
		this.notifyEnd();
		return read == 0;
	}

	/**
	 * The whole body, or null when reading fails; ends the exchange.
	 */
	protected byte[] readAll() {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final boolean result = this.readAll(output);
		this.disconnect();
		return result ? output.toByteArray() : null;
	}

	/**
	 * Ends the exchange without reading the body.
	 */
	protected boolean readNone() {
		return this.disconnect();
	}

	protected static String toText(byte[] data) {
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * Null rather than an empty map when the text is not JSON.
	 */
	protected static HashMapEX toJSON(String json) {
		return JSON.isJSON(json) ? new HashMapEX(json) : null;
	}
}
