/*
 * Reads results through the shared SQLite.cursor: each fetch reads the current row and then
 * advances, so repeated calls walk the result set, and fetchAll and fetchAllCol loop until the
 * cursor passes the last row. begin prepares a new operation by closing any previous cursor,
 * initializing SQLite if it is not ready, attaching configured databases and returning the
 * writable database, which end closes.
 */
package net.melbeza.android.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.cp.CursorUtil;

public class SQLiteFetchSupport
extends
SQLiteQuerySupport
{

	protected static SQLiteDatabase begin() {
		// A new operation drops any previous result set by closing its cursor.
		CursorUtil.close(SQLite.cursor);

		if (!SQLite.ready()) {
			Logger.error(SQLite.class, "execute", "sqlite is not ready.");
			if (!SQLite.initialize()) {
				return null;
			}
		}

		// Attaching runs on every begin, not only after initialization.
		if (!SQLite.attach()) {
			Logger.error(SQLite.class, "attach", "attach failed.");
			return null;
		}

		return SQLite.sqlite.getWritableDatabase();
	}

	protected static boolean end(SQLiteDatabase db) {
		return SQLiteDatabaseEX.close(db);
	}

	public static HashMapEX[] fetchAll() {
		ArrayList<HashMapEX> all = new ArrayList<HashMapEX>();
		HashMapEX row = null;
		while (true) {
			row = SQLite.fetchRow();
			if (HashMapEX.empty(row)) {
				break;
			}
			all.add(row);
		}
		return all.toArray(new HashMapEX[0]);
	}

	public static String[] fetchAllCol(String col) {
		ArrayList<String> all = new ArrayList<String>();
		String val = null;
		while (true) {
			if (SQLite.cursor.isAfterLast()) {
				break;
			}
			val = SQLite.fetchCol(col);
			// A null value alone does not end the loop, since a column can hold NULL; only a
			// missing column stops it, so NULLs are kept as null entries.
			if (val == null && SQLite.cursor.getColumnIndex(col) < 0) {
				break;
			}
			all.add(val);
		}
		return all.toArray(new String[0]);
	}

	public static String fetchCol(String col) {
		if (SQLite.cursor.isAfterLast()) {
			Logger.trace(SQLite.class, "fetchCol", "this is end of cursor.");
			return null;
		}

		int index = SQLite.cursor.getColumnIndex(col);
		if (index < 0) {
			Logger.error(SQLite.class, "fetchCol", "can not find such column '%s'.", col);
			return null;
		}

		String val = CursorUtil.getString(SQLite.cursor , index);
		// Because of this advance, two fetchCol calls read two rows: fetchCol(a) then fetchCol(b)
		// gives a from the first row and b from the second.
		SQLite.cursor.moveToNext();
		return val;
	}

	public static HashMapEX fetchRow() {
		if (SQLite.cursor == null) {
			Logger.error(SQLite.class, "fetchRow", "cursor is null.");
			return null;
		}

		if (SQLite.cursor.isAfterLast()) {
			return null;
		}

		HashMapEX row = new HashMapEX();
		for (int index = 0; index < SQLite.cursor.getColumnCount(); index++) {
			row.set(SQLite.cursor.getColumnName(index), CursorUtil.getString(SQLite.cursor, index));
		}

		SQLite.cursor.moveToNext();
		return row;
	}

}
