/*
 * Collects the fields of an outgoing request in three maps that share the same keys. params holds
 * every value, including file contents, and mimes holds a content type per key. filenames holds a
 * name only for entries that were added from a File. The File overloads check the path, record the
 * base name and then fall through to the byte[] overload, which does the actual storing.
 */
package net.melbeza.android.net;

import java.io.File;

import net.melbeza.android.FileUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.MimeUtil;

public class NetUtilRequestSupport extends NetUtilResponseSupport{
	protected HashMapEX filenames = new HashMapEX();
	protected HashMapEX mimes   = new HashMapEX();
	protected HashMapEX params    = new HashMapEX();

	public boolean setFile(String key, byte[] data){
		return setFile(key, data, MimeUtil.DEFAULT_MIME);
	}
	public boolean setFile(String key, byte[] data, String mime){
		// ISO-8859-1 maps each byte from 0 to 255 to exactly one char, so the bytes survive being
		// turned into a String and can be restored by encoding with the same charset.
		params.set(key, new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
		mimes.set(key, mime);
		return true;
	}
	public boolean setFile(String key, File file){
		return setFile(key, file, MimeUtil.get(file));
	}
	public boolean setFile(String key, File file, String mime){
		// A missing path or a directory returns false and leaves all three maps unchanged.
		if(!FileUtil.isFile(file)){
			Logger.error(this, "setFile", "file '%s' is not exist.", file);
			return false;
		}
		filenames.put(key, FileUtil.basename(file));
		mimes.put(key, mime);
		return setFile(key, FileUtil.read(file), mime);
	}
	public void setMime(String key, String mime){
		mimes.set(key, mime);
	}
	public boolean setParam(String key, int value){
		params.set(key, value);
		return true;
	}
	public boolean setParam(String key, long value){
		params.set(key, value);
		return true;
	}
	public boolean setParam(String key, String value){
		params.set(key, value);
		return true;
	}
	public boolean setParam(String key, float value){
		params.set(key, value);
		return true;
	}
	public boolean setParam(String key, double value){
		params.set(key, value);
		return true;
	}
	public boolean setParam(String key, HashMapEX value){
		if(value == null){ return false; }
		// A nested map is stored as its JSON text; a null map returns false and changes nothing.
		return setParam(key, value.getJSON());
	}
	public boolean setParam(HashMapEX first){
		// Merges the entries of the given map into params; the result is whatever HashMapEX.set
		// reports.
		return params.set(first);
	}
	public HashMapEX getParams(){
		// Returns the field itself rather than a copy, so changes made through it alter the
		// request.
		return params;
	}
}
