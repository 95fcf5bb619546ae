/*
 * Builds select * queries for a table with an optional where clause, runs them through
 * SQLite.execute and reads the results with the fetch helpers. Map filters become and-joined
 * equality tests through where. selectRow adds limit 1, and selectCol reads one column from that
 * row.
 */
package net.melbeza.android.db;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class SQLiteSelectSupport extends SQLiteSchemeSupport {
	
	/* [tasks] SELECT関連 */
	
	public static HashMapEX[] selectAll(String tablename) {
		return selectAll(tablename, (String)null);
	}
	public static HashMapEX[] selectAll(String tablename, HashMapEX filter) {
		return selectAll(tablename, SQLite.where(filter));
	}
	public static HashMapEX[] selectAll(String tablename, String where) {
		String query = String.format("select * from %s", tablename);
		if(!StringUtil.empty(where)) {
			query = String.format("%s where %s", query, where);
		}
		//SELECT
		if(!SQLite.execute(query)) {
			Logger.error(SQLite.class, "selectAll", "failed to execute query '%s'.", query);
			return null;
		}
		return SQLite.fetchAll();
	}
	public static String selectCol(String tablename, HashMapEX filter, String colname) {
		HashMapEX row = SQLite.selectRow(tablename, filter);
		// Null is returned without reading colname when selectRow gives null or an empty row.
		if(HashMapEX.empty(row)) {
			return null;
		}
		return row.getString(colname);
	}
	public static HashMapEX selectRow(String tablename) {
		return SQLite.selectRow(tablename, (String)null);
	}
	public static HashMapEX selectRow(String tablename, HashMapEX filter) {
		// An empty filter goes straight to the unfiltered form because where returns "" for it,
		// which the String overload would turn into where followed directly by limit 1.
		if(HashMapEX.empty(filter)) {
			return SQLite.selectRow(tablename, (String)null);
		}
		return SQLite.selectRow(tablename, SQLite.where(filter));
	}
	public static HashMapEX selectRow(String tablename, String where) {
		String query = null;
		// Only null means no filter here, whereas selectAll also skips an empty string.
		if(where == null) {
			query = String.format("select * from %s limit 1", tablename);
		}
		else {
			query = String.format("select * from %s where %s limit 1", tablename, where);
		}
		//SELECT
		if(!SQLite.execute(query)) {
			Logger.error(SQLite.class, "selectRow", "failed to execute query '%s'.", query);
			return null;
		}
		return SQLite.fetchRow();
	}

}
