/*
 * Fetches one randomly chosen row from a table. The filter can be a raw where clause or a map of
 * column values that where turns into equality tests. The query runs through SQLite.execute and
 * the row comes from SQLite.fetchRow.
 */
package net.melbeza.android.db;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class SQLiteRandomSupport extends SQLiteSelectSupport {
	
	/* [tasks] 簡易ランダム取得関連 */
	
	public static HashMapEX random(String tablename) {
		return SQLite.random(tablename, (String)null);
	}
	public static HashMapEX random(String tablename, HashMapEX filter) {
		return SQLite.random(tablename, SQLite.where(filter));
	}
	public static HashMapEX random(String tablename, String where) {
		String query = String.format(String.format("select * from %s", tablename));
		if(!StringUtil.empty(where)) {
			query = String.format("%s where %s", query, where);
		}
		// order by random() limit 1 makes SQLite shuffle the matching rows and keep one; a null or
		// empty where picks from the whole table.
		query = String.format("%s order by random() limit 1", query);
		//SELECT
		if(!SQLite.execute(query)) {
			Logger.error(SQLiteRandomSupport.class, "select", "failed to execute query '%s'.", query);
			return null;
		}
		return SQLite.fetchRow();
	}

}
