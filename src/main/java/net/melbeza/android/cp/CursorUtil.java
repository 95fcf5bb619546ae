/*
 * Small cursor helpers: null checks, and managed queries run through the current activity from
 * ContextUtil.
 */
package net.melbeza.android.cp;

import android.database.Cursor;
import android.net.Uri;

import net.melbeza.android.ContextUtil;

public class CursorUtil extends CursorUtilSelectSupport {

	/**
	 * check whether to closed.
	 */
	public static boolean isClosed(Cursor cursor) {
		// A null cursor counts as closed, so callers can test state without a separate null check.
		if (empty(cursor)) {
			return true;
		}
		return cursor.isClosed();
	}
	
	/**
	 * query managed.
	 */
	public static Cursor managedQuery(Uri uri) {
		String[] projection = null;
		return CursorUtil.managedQuery(uri, projection);
	}
	
	/**
	 * query managed.
	 */
	public static Cursor managedQuery(Uri uri, String[] projection) {
		// Without an activity, or with a null URI, null is returned instead of querying;
		// managedQuery ties the cursor's lifecycle to that activity.
		if (!ContextUtil.hasActivity()) {
			return null;
		}
		if (uri == null) {
			return null;
		}
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;
		return ContextUtil.getActivity().managedQuery(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * check whether to empty.
	 */
	public static boolean empty(Cursor cursor) {
		return cursor == null;
	}
}
