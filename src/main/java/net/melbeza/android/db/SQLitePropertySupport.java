/*
 * Holds the static state that the SQLite code reaches as SQLite.sqlite and SQLite.cursor: the open
 * helper, the current result cursor, a query string and a version defaulting to 1.
 */
package net.melbeza.android.db;

import android.database.Cursor;

public class SQLitePropertySupport {

	protected static SQLiteOpenHelperEX sqlite;
	protected static String query;
	protected static Cursor cursor;
	public static int version = 1;

}
