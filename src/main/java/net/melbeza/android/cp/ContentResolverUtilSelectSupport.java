/*
 * Turns raw-selection queries into arrays of HashMapEX rows. Every overload fills the arguments it
 * lacks with null and ends in the five-argument select. That form runs query(), converts the
 * cursor through CursorUtil.select and closes it, so callers never hold an open cursor.
 */
package net.melbeza.android.cp;

import android.database.Cursor;
import android.net.Uri;

import net.melbeza.android.HashMapEX;

public class ContentResolverUtilSelectSupport extends ContentResolverUtilORMSupport {
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri) {
		String[] projection = null;
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String sortOrder) {
		// ContentResolverUtil adds select overloads taking a HashMapEX where map; those go through
		// the ORM query instead of this raw selection path.
		String[] projection = null;
		String selection = null;
		String[] selectionArgs = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection) {
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection, String sortOrder) {
		String selection = null;
		String[] selectionArgs = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String selection, String[] selectionArgs) {
		String[] projection = null;
		String sortOrder = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection, String selection, String[] selectionArgs) {
		String sortOrder = null;
		return select(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = query(uri, projection, selection, selectionArgs, sortOrder);
		// CursorUtil.select receives the cursor even when query() returned null, for example when
		// there is no context, and its result is what the caller gets.
		HashMapEX[] ret = CursorUtil.select(cursor);
		CursorUtil.close(cursor);
		return ret;
	}
}
