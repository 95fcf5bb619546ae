/*
 * Deletes rows from a table using no clause, a HashMapEX condition turned into a where clause, or
 * a raw where string, and all three lead into delete(table, where). The database is opened through
 * begin and closed through end, whose result is returned.
 */
package net.melbeza.android.db;

import android.database.sqlite.SQLiteDatabase;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

public class SQLiteDeleteSupport
extends
SQLiteCountSupport
{

	public static boolean delete(String table) {
		// A null where clause makes SQLiteDatabase.delete remove every row of the table.
		return SQLiteDeleteSupport.delete(table, (String)null);
	}

	public static boolean delete(String table, HashMapEX condition) {
		return SQLiteDeleteSupport.delete(table, SQLite.where(condition));
	}

	public static boolean delete(String table, String where) {
		SQLiteDatabase db = SQLite.begin();
		if (db == null) {
			Logger.error(SQLiteDeleteSupport.class, "delete", "failed to get sqlite database.");
			return false;
		}
		// The deleted-row count is only logged.
		long result = db.delete(table, where, null);
		Logger.trace(SQLiteDeleteSupport.class, "delete", "delete result is '%d'.", result);

		return SQLite.end(db);
	}

}
