/*
 * Maps a file's extension to a MIME type through Android's MimeTypeMap. It returns the caller's
 * fallback type when the path is null, has no extension, or has an extension MimeTypeMap does not
 * know. The one-argument overloads fall back to DEFAULT_MIME, and File arguments are reduced to
 * their absolute path first.
 */
package net.melbeza.android;

import android.webkit.MimeTypeMap;

import java.io.File;

public class MimeUtil {

	/**
	 * This field is not final, so reassigning it changes the fallback of every one-argument call.
	 */
	public static String DEFAULT_MIME = "application/octet-stream";

	public static String get(File file) {
		return get(file, DEFAULT_MIME);
	}

	public static String get(File file, String type) {
		if(file == null) {
			Logger.warn(MimeUtil.class, "getMime", "file is null.");
			return type;
		}
		return get(file.getAbsolutePath(), type);
	}

	public static String get(String path) {
		return get(path, DEFAULT_MIME);
	}

	public static String get(String path, String type) {
		if(path == null) {
			Logger.warn(MimeUtil.class, "get", "file is null.");
			return type;
		}
		String extension = FileUtil.getExtension(path);
		if(extension == null || extension.equals("")) {
			Logger.warn(MimeUtil.class, "get", "failed to get extension type from file '%s'.", path);
			return type;
		}

		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		if(mime == null) {
			Logger.warn(MimeUtil.class, "get", "failed to get mime type from file '%s'.", path);
			return type;
		}

		Logger.trace(MimeUtil.class, "get", "mime is '%s'.", mime);
		return mime;
	}

}
