/*
 * Top of the content-resolver helper chain: it resolves the ContentResolver from the shared
 * application context and returns query results as HashMapEX arrays. The where-map select
 * overloads fill their missing arguments with null and go through the ORM query, which builds
 * selection text from the map. Each select closes its cursor before returning the rows.
 */
package net.melbeza.android.cp;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

public class ContentResolverUtil extends ContentResolverUtilSelectSupport {
	
	/**
	 * get content resolver.
	 */
	public static ContentResolver get() {
		// Without a context this returns null, and the query layer turns a null resolver into a
		// null cursor instead of an exception.
		if (!ContextUtil.hasContext()) {
			Logger.error(ContentResolverUtil.class, "get", "context is not available.");
			return null;
		}
		return ContextUtil.getContext().getContentResolver();
	}
	
	/**
	 * get column names.
	 */
	public static String[] getColumnNames(Uri uri) {
		// Runs an unfiltered query and closes it; the ORM query calls this on each where-based
		// query to learn which map keys are real columns.
		Cursor cursor = query(uri);
		String[] ret = CursorUtil.getColumnNames(cursor);
		CursorUtil.close(cursor);
		return ret;
	}
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, HashMapEX where) {
		String[] projection = null;
		String sortOrder = null;
		return select(uri, projection, where, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, HashMapEX where, String sortOrder) {
		String[] projection = null;
		return select(uri, projection, where, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection, HashMapEX where) {
		String sortOrder = null;
		return select(uri, projection, where, sortOrder);
	}

	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String sortOrder) {
		String[] projection = null;
		HashMapEX where= null;
		return select(uri, projection, where, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static HashMapEX[] select(Uri uri, String[] projection, HashMapEX where, String sortOrder) {
		Cursor cursor = query(uri, projection, where, sortOrder);
		HashMapEX[] ret = CursorUtil.select(cursor);
		CursorUtil.close(cursor);
		return ret;
	}

	/**
	 * check whether to empty.
	 */
	public static boolean empty(ContentResolver contentResolver) {
		return contentResolver == null;
	}
}
