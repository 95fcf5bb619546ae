/*
 * Base search-suggestion content provider that is read-only and yields no rows by itself. query()
 * logs its arguments, takes the lowercased last path segment as the search text and classifies the
 * URI with getType(). It then delegates to fetchSuggest() or fetchShortcut(), which subclasses
 * override to build cursors, using rows from result_single_row() or result_double_row() to match
 * the column constants. initialize() is a hook run before each query, and insert, delete and
 * update always throw.
 */
package net.melbeza.android.cp;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class ContentProviderEX extends ContentProvider {
	
	/**
	 * type of single row.
	 */
	protected static final String[] RESULT_SINGLE_COLUMN = new String[] {
		BaseColumns._ID,
		SearchManager.SUGGEST_COLUMN_TEXT_1,
		SearchManager.SUGGEST_COLUMN_INTENT_DATA,
	};
	
	/**
	 * type of double row.
	 */
	protected static final String[] RESULT_DOUBLE_COLUMN = new String[] {
		BaseColumns._ID,
		SearchManager.SUGGEST_COLUMN_TEXT_1,
		SearchManager.SUGGEST_COLUMN_TEXT_2,
		SearchManager.SUGGEST_COLUMN_INTENT_DATA,
	};
	
	/**
	 * convert single row.
	 */
	protected Object[] result_single_row(int id, String text1, HashMapEX data) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "result_single_row"));
		// Values follow RESULT_SINGLE_COLUMN order: the _ID, the first text line, then the data
		// map serialized to JSON as intent data. A null data map throws NullPointerException.
		Object[] ret = new Object[] {
			id,
			text1,
			data.getJSON(),
		};
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "result_single_row"));
		return ret;
	}
	
	/**
	 * convert double row.
	 */
	protected Object[] result_double_row(int id, String text1, String text2, HashMapEX data) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "result_double_row"));
		// Values follow RESULT_DOUBLE_COLUMN order, with the second text line placed between the
		// first line and the intent data.
		Object[] ret = new Object[] {
			id,
			text1,
			text2,
			data.getJSON(),
		};
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "result_double_row"));
		return ret;
	}
	
	/**
	 * on create called.
	 */
	public boolean onCreate() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "onCreate"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "onCreate"));
		// Returning true reports the provider as loaded; no setup happens here, and per-request
		// work belongs in initialize().
		return true;
	}
	
	/**
	 * initialise.
	 */
	protected boolean initialize() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "initialize"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "initialize"));
		// The default hook always succeeds; an override returning false makes query() log an error
		// and return null.
		return true;
	}

	/**
	 * query implementation.
	 */
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "query"));
		// initialize() runs at the start of every query, so any setup in an override is repeated
		// for each request.
		if (!initialize()) {
			Logger.error(String.format("[%s::%s] initialize failed.", this.getClass().getSimpleName(), "query"));
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "query"));
			return null;
		}
		Logger.trace(String.format("[%s::%s] uri is '%s'.", this.getClass().getSimpleName(), "query", uri.toString()));
		// Projection, selection, selectionArgs and sortOrder are all traced, but only projection
		// is passed on to the fetch methods.
		if (projection != null) {
			for (int i = 0; i < projection.length; i++)
			Logger.trace(String.format("[%s::%s] projection '%d' is '%s'.", this.getClass().getSimpleName(), "query", i, projection[i]));
		}
		Logger.trace(String.format("[%s::%s] selection is '%s'.", this.getClass().getSimpleName(), "query", selection));
		if (selectionArgs != null) {
			for (int i = 0; i < selectionArgs.length; i++)
			Logger.trace(String.format("[%s::%s] selectionArgs '%d' is '%s'.", this.getClass().getSimpleName(), "query", i, selectionArgs[i]));
		}
		Logger.trace(String.format("[%s::%s] sortOrder is '%s'.", this.getClass().getSimpleName(), "query", sortOrder));
		// The URI needs at least two path segments, the last being the search text:
		// .../search_suggest_query/abc yields 'abc', while a single segment returns null.
		if(uri.getPathSegments().size() <= 1) {
			Logger.notice(String.format("[%s::%s] query is empty.", this.getClass().getSimpleName(), "query"));
			return null;
		}
		// Lowercasing hands the fetch methods the search text in a single case, whatever the user
		// typed.
		String query = uri.getLastPathSegment().toLowerCase();
		Logger.trace(String.format("[%s::%s] query is '%s'.", this.getClass().getSimpleName(), "query", query));
		if (getType(uri) == SearchManager.SUGGEST_MIME_TYPE) {
			Logger.trace(String.format("[%s::%s] uri type is 'SUGGEST_MIME_TYPE'.", this.getClass().getSimpleName(), "query"));
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "query"));
			return fetchSuggest(query, projection);
		} else if (getType(uri) == SearchManager.SHORTCUT_MIME_TYPE) {
			Logger.trace(String.format("[%s::%s] uri type is 'SHORTCUT_MIME_TYPE'.", this.getClass().getSimpleName(), "query"));
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "query"));
			return fetchShortcut(query, projection);
		} else {
			// The base getType() only ever returns the suggestion or shortcut type, so this branch
			// is reached only when a subclass's getType() returns something else.
			Logger.error(String.format("[%s::%s] uri '%s' is not valid.", this.getClass().getSimpleName(), "query", uri));
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "query"));
			return null;
		}
	}
	
	/**
	 * fetch suggest.
	 */
	protected synchronized Cursor fetchSuggest(String query, String[] projection) {
		// The base version returns null, meaning no suggestions; subclasses build the cursor from
		// the lowercased query text and the projection.
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "fetchSuggest"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "fetchSuggest"));
		return null;
	}
	
	/**
	 * fetch shortcut.
	 */
	protected Cursor fetchShortcut(String query, String[] projection) {
		// Returns null by default, so shortcut requests yield no cursor unless a subclass
		// overrides this.
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "fetchShortcut"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "fetchShortcut"));
		return null;
	}
	
	/**
	 * it calls when attempt to insert.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "insert"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "insert"));
		// The provider accepts no writes: insert, delete and update each trace and then throw
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/**
	 * it calls when attempt to delete.
	 */
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "delete"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "delete"));
		throw new UnsupportedOperationException();
	}

	/**
	 * it calls when attempt to update.
	 */
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "update"));
		Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "update"));
		throw new UnsupportedOperationException();
	}

	/**
	 * it calls when request to get.
	 */
	public String getType(Uri uri) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass().getSimpleName(), "getType"));
		// The query path is tested before the shortcut path, so a URI matching both is classed as
		// a suggestion request.
		if (StringUtil.preg_match(SearchManager.SUGGEST_URI_PATH_QUERY, uri.toString())) {
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "getType"));
			return SearchManager.SUGGEST_MIME_TYPE;
		} else if(StringUtil.preg_match(SearchManager.SUGGEST_URI_PATH_SHORTCUT, uri.toString())) {
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "getType"));
			return SearchManager.SHORTCUT_MIME_TYPE;
		} else {
			// An unmatched URI is logged as an error but still reported as the suggestion type, so
			// query() handles it as a suggestion request.
			Logger.error(String.format("[%s::%s] uri '%s' is not valid.", this.getClass().getSimpleName(), "getType", uri));
			Logger.trace(String.format("[%s::%s] end.", this.getClass().getSimpleName(), "getType"));
			return SearchManager.SUGGEST_MIME_TYPE;
		}
	}
}
