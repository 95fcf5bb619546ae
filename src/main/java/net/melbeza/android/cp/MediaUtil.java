/*
 * Queries the device's external image media through ContentResolverUtil.select, with each overload
 * passing its arguments on unchanged alongside one fixed content URI. Callers pick columns, a
 * HashMapEX condition, a raw selection string, or a combination, and get HashMapEX rows back.
 */
package net.melbeza.android.cp;

import android.net.Uri;
import android.provider.MediaStore;

import net.melbeza.android.HashMapEX;

public class MediaUtil {

	/**
	 * Every overload queries this URI, the MediaStore images table on external storage.
	 */
	protected static final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	public static HashMapEX[] get() {
		return ContentResolverUtil.select(MediaUtil.uri);
	}

	public static HashMapEX[] get(String[] columns) {
		return ContentResolverUtil.select(MediaUtil.uri, columns);
	}

	public static HashMapEX[] get(HashMapEX condition) {
		return ContentResolverUtil.select(MediaUtil.uri, condition);
	}

	public static HashMapEX[] get(String selection) {
		return ContentResolverUtil.select(MediaUtil.uri, selection);
	}

	public static HashMapEX[] get(String[] columns, HashMapEX condition) {
		return ContentResolverUtil.select(MediaUtil.uri, columns, condition);
	}

	public static HashMapEX[] get(String[] columns, String selection) {
		return ContentResolverUtil.select(MediaUtil.uri, columns, selection);
	}

	public static HashMapEX[] get(String[] columns, HashMapEX condition, String selection) {
		return ContentResolverUtil.select(MediaUtil.uri, columns, condition, selection);
	}

	public static HashMapEX[] get(HashMapEX condition, String selection) {
		return ContentResolverUtil.select(MediaUtil.uri, condition, selection);
	}

}
