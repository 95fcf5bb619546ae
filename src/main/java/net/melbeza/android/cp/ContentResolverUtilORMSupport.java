/*
 * Converts a HashMapEX of column conditions into a parameterised selection for ContentResolver
 * queries. The four-argument query first reads the URI's column names. getSelection() and
 * getSelectionArgs() then walk the map's keys in the same order and keep only real columns, so
 * each '?' lines up with its argument.
 */
package net.melbeza.android.cp;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class ContentResolverUtilORMSupport extends ContentResolverUtilQuerySupport {
	
	/**
	 * get selection.
	 */
	protected static String getSelection(String[] columnNames, HashMapEX where) {
		if (StringUtil.empty(columnNames) ||
			HashMapEX.empty(where)) {
			Logger.error(ContentResolverUtil.class, "getSelection", "columnNames or where is empty.");
			return null;
		}
		ArrayList<String> arrSelections = new ArrayList<String>();
		// Keys that are not column names are skipped without error, here and in getSelectionArgs,
		// which keeps the two outputs aligned.
		for (String key : where.getKeys()) {
			if (ArrayUtil.inArray(key, columnNames)) {
				if (where.isSignInequality(key)) {
					arrSelections.add(where.getSignInequality(key).sql(key));
				} else {
					// Keys name and phone give 'name=? AND phone=?'; an inequality key instead
					// uses the SQL text its inequality object builds for that column.
					arrSelections.add(StringUtil.format("%s=?", key));
				}
			}
		}
		return ArrayUtil.join(" AND ", arrSelections);
	}

	/**
	 * get selectionArgs.
	 */
	protected static String[] getSelectionArgs(String[] columnNames, HashMapEX where) {
		if (StringUtil.empty(columnNames) ||
			HashMapEX.empty(where)) {
			Logger.error(ContentResolverUtil.class, "getSelectionArgs", "columnNames or where is empty.");
			return null;
		}
		ArrayList<String> arrSelectionArgs = new ArrayList<String>();
		for (String key : where.getKeys()) {
			if (ArrayUtil.inArray(key, columnNames)) {
				if (where.isSignInequality(key)) {
					arrSelectionArgs.add(where.getSignInequality(key).getVal());
				} else {
					// Plain values are bound as strings, matching the '?' added for the same key
					// in getSelection().
					arrSelectionArgs.add(where.getString(key));
				}
			}
		}
		return ArrayUtil.toArrayString(arrSelectionArgs);
	}
	
	/**
	 * select query.
	 */
	public static Cursor query(Uri uri, HashMapEX where) {
		String[] projection = null;
		String sortOrder = null;
		return query(uri, projection, where, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static Cursor query(Uri uri, HashMapEX where, String sortOrder) {
		String[] projection = null;
		return query(uri, projection, where, sortOrder);
	}
	
	/**
	 * select query.
	 */
	public static Cursor query(Uri uri, String[] projection, HashMapEX where) {
		String sortOrder = null;
		return query(uri, projection, where, sortOrder);
	}

	/**
	 * select query.
	 */
	public static Cursor query(Uri uri, String[] projection, HashMapEX where, String sortOrder) {
		String[] columnNames = ContentResolverUtil.getColumnNames(uri);
		// If no column names can be read, for instance because no context is available, null is
		// returned without running the filtered query.
		if (StringUtil.empty(columnNames)) {
			return null;
		}
		String selection = null;
		String[] selectionArgs = null;
		// With an empty or null map both stay null, so the provider applies no filter.
		if (!HashMapEX.empty(where)) {
			selection = getSelection(columnNames, where);
			selectionArgs = getSelectionArgs(columnNames, where);
		}
		return query(uri, projection, selection, selectionArgs, sortOrder);
	}
}
