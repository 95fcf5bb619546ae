/*
 * Base of the content-resolver helper chain. Each shorter query overload fills one more missing
 * argument with null and delegates, ending in the five-argument form, which gets the resolver from
 * ContentResolverUtil and runs the query.
 */
package net.melbeza.android.cp;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class ContentResolverUtilQuerySupport {

	/**
	 * query content resolver.
	 */
	public static Cursor query(Uri uri) {
		String[] projection = null;
		return query(uri, projection);
	}
	
	/**
	 * query content resolver.
	 */
	public static Cursor query(Uri uri, String[] projection) {
		String selection = null;
		return query(uri, projection, selection);
	}
	
	/**
	 * query content resolver.
	 */
	public static Cursor query(Uri uri, String[] projection, String selection) {
		String[] selectionArgs = null;
		return query(uri, projection, selection, selectionArgs);
	}
	
	/**
	 * query content resolver.
	 */
	public static Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs) {
		String sortOrder = null;
		return query(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * query content resolver.
	 */
	public static Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		ContentResolver contentResolver = ContentResolverUtil.get();
		// A missing resolver gives a null cursor rather than an exception, so callers must handle
		// null.
		if (ContentResolverUtil.empty(contentResolver)) {
			return null;
		}
		// The cursor is returned open, and closing it is the caller's job.
		return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
	}
}
