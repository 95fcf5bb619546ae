/*
 * Counts table rows by running select count(*) as count, with an optional where clause, through
 * execute and reading the count column from the result with fetchCol. A failed query yields -1, so
 * isExist treats a failure the same as no matching rows.
 */
package net.melbeza.android.db;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.math.MathUtil;

public class SQLiteCountSupport
extends
SQLiteRandomSupport
{

	public static int count(String table) {
		return SQLiteCountSupport.count(table, (String)null);
	}

	public static int count(String table, HashMapEX condition) {
		// An empty condition means no where clause, so the whole table is counted.
		if (HashMapEX.empty(condition)) {
			return SQLiteCountSupport.count(table, (String)null);
		} else {
			return SQLiteCountSupport.count(table, SQLite.where(condition));
		}
	}

	public static int count(String table, String where) {
		String query = (where == null) ?
				String.format("select count(*) as count from %s", table) :
				String.format("select count(*) as count from %s where %s", table, where);
		if (!SQLite.execute(query)) {
			Logger.error(SQLiteCountSupport.class, "count", "failed to execute '%s' query.", query);
			return -1;
		}

		return MathUtil.parseInt(SQLite.fetchCol("count"));
	}

	public static boolean isExist(String table, HashMapEX condition) {
		return (SQLiteCountSupport.count(table, condition) > 0);
	}

}
