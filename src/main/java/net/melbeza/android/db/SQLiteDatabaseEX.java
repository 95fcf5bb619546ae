/*
 * Wraps SQLiteDatabase calls so that a null database or SQL string returns false or null instead
 * of being passed on; errors raised by the calls themselves still propagate.
 */
package net.melbeza.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteDatabaseEX {

	public static boolean execSQL(SQLiteDatabase db, String query) {
		if ((db == null) || (query == null)) {
			return false;
		}
		db.execSQL(query);
		return true;
	}

	public static boolean close(SQLiteDatabase db) {
		if (db == null) {
			return false;
		}
		db.close();
		return true;
	}

	public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
		if ((db == null) || (sql == null)) {
			return null;
		}
		return db.rawQuery(sql, selectionArgs);
	}

}
