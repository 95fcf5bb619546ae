/*
 * Runs raw SQL through one query string stored on SQLite. setQuery trims and saves the text, and
 * execute reads it back, opens the database with SQLite.begin and picks between a cursor read and
 * a plain statement. A select leaves its cursor on the first row in SQLite.cursor for the fetch
 * calls. Other statements finish with SQLite.end. The overloads store the query first and then run
 * it.
 */
package net.melbeza.android.db;

import android.database.sqlite.SQLiteDatabase;

import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.cp.CursorUtil;

public class SQLiteQuerySupport extends SQLiteAttachSupport {
	
	/* [tasks] クエリ関連 */

	public static boolean setQuery(String query) {
		// A null query keeps the previously stored query, and execute(String) ignores this result,
		// so passing null runs the last query again.
		if(query == null) {
			Logger.trace(SQLiteQuerySupport.class, "setQuery", "query is null.");
			return false;
		}
		//クエリを保存しておく
		SQLite.query = StringUtil.trim(query);
		return true;
	}
	public static boolean execute() {
		SQLiteDatabase database = SQLite.begin();
		if(database == null) {
			Logger.error(SQLiteQuerySupport.class, "execute", "failed to get database.");
			return false;
		}
		Logger.trace(SQLiteQuerySupport.class, "execute", "query is '%s'.", StringUtil.strimwidth(SQLite.query, 0, 200, "..."));
		//select文の場合はCursorを取得しておく
		if(StringUtil.preg_match("^(?i)select", SQLite.query)) {
			SQLite.cursor = SQLiteDatabaseEX.rawQuery(database, SQLite.query, null);
			CursorUtil.moveToFirst(SQLite.cursor);
			// The database stays open while the cursor is read; the next begin closes the cursor.
			return true;
		}
		else {
			SQLiteDatabaseEX.execSQL(database, SQLite.query);
		}
		return SQLite.end(database);
	}
	public static boolean execute(String query) {
		setQuery(query);
		return execute();
	}
	public static boolean execute(String format, Object... values) {
		return execute(StringUtil.format(format, values));
	}
	
}
