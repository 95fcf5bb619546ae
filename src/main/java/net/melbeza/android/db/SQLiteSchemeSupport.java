/*
 * Reads table metadata from sqlite_master and builds SQL fragments from HashMapEX maps. getTables
 * and getDDL run through execute and read the shared result with the fetch helpers, so each call
 * replaces any earlier pending result. desc and getKeys parse the stored CREATE TABLE text into
 * column definitions and column names. where, pair and values turn maps into quoted key='value'
 * text, and escape doubles the quotes inside the values.
 */
package net.melbeza.android.db;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class SQLiteSchemeSupport extends SQLiteFetchSupport {
	
	/* [tasks] スキーム関連 */
	
	public static String[] getTables() {
		if(!SQLite.execute("select name from sqlite_master where type='table'")) {
			Logger.error(SQLiteSchemeSupport.class, "getTables", "failed to get table list.");
			return null;
		}
		return SQLite.fetchAllCol("name");
	}
	public static boolean hasTable(String tablename) {
		String[] tables = getTables();
		if(tables == null) {
			Logger.error(SQLiteSchemeSupport.class, "hasTable", "failed to get tables.");
			return false;
		}
		// Each call queries sqlite_master again, so a table created since the last check is found.
		return ArrayUtil.inArray(tablename, tables);
	}
	protected static String where(HashMapEX filter) {
		if(HashMapEX.empty(filter)) {
			return "";
		}
		return ArrayUtil.join(" and ", pair(filter));
	}
	/**
	 * Values are read as strings, with "" for a missing value, and keys stay unquoted: the filter
	 * {id: 3, name: O'Neil} gives id='3' and name='O''Neil'.
	 */
	protected static String[] pair(HashMapEX filter) {
		ArrayList<String> list = new ArrayList<String>();
		for(String key : filter.getKeys()) {
			list.add(String.format("%s='%s'", key, escape(filter.getString(key, ""))));
		}
		return list.toArray(new String[0]);
	}
	
	/* [tasks] クエリ生成関連 */
	
	//要素からvalues文字列を生成
	protected static String values(String[] keys, HashMapEX data) {
		if(StringUtil.empty(keys) || data == null) {
			return null;
		}
		ArrayList<String> values = new ArrayList<String>();
		for(String key : keys) {
			values.add(String.format("'%s'", escape(data.getString(key, ""))));
		}
		return ArrayUtil.join(", ", values);
	}
	//連想配列からvalues文字列を生成
	protected static String values(HashMapEX data) {
		if(HashMapEX.empty(data)) {
			return "";
		}
		return ArrayUtil.join(", ", pair(data));
	}
	public static String escape(String query) {
		// Doubles every single quote, which is how SQL writes one inside a '...' literal: it's
		// becomes it''s.
		return StringUtil.preg_replace("'", "''", query);
	}
	
	/* [tasks] 記述関連 */
	
	protected static String getDDL(String tablename) {
		String query = String.format("select sql from sqlite_master where type = 'table' and name = '%s'", tablename);
		if(!execute(query)) {
			Logger.error(SQLiteSchemeSupport.class, "getDDL", "failed to get table descs.");
			return null;
		}
		String ddl = StringUtil.trim(fetchCol("sql"));
		if(StringUtil.empty(ddl)) {
			Logger.error(SQLiteSchemeSupport.class, "getDDL", "failed to get table '%s' desc.", tablename);
			return null;
		}
		return ddl;
	}
	public static String[] desc(String tablename) {
		String ddl = getDDL(tablename);
		if(StringUtil.empty(ddl)) {
			Logger.error(SQLiteSchemeSupport.class, "desc", "failed to get ddl.");
			return null;
		}
		//DDLを整形
		ArrayList<String> match = new ArrayList<String>();
		// The greedy group runs from the first opening parenthesis to the final closing one, so
		// for create table t (id integer primary key, name text) group 1 is id integer primary
		// key, name text.
		if(!StringUtil.preg_match("^[^\\(]+\\((.+)\\)$", ddl, match)) {
			Logger.error(SQLiteSchemeSupport.class, "desc", "failed to parse ddl(1) '%s'.", ddl);
			return null;
		}
		String ddlbody = ArrayUtil.objectAt(match, 1);
		if(StringUtil.empty(ddlbody)) {
			Logger.error(SQLiteSchemeSupport.class, "desc", "failed to parse ddl(2) '%s'.", ddl);
			return null;
		}
		String[] cols = StringUtil.preg_split(",", ddlbody);
		if(StringUtil.empty(cols)) {
			Logger.error(SQLiteSchemeSupport.class, "desc", "failed to parse ddl(3) '%s'.", ddl);
			return null;
		}
		ArrayList<String> realcols = new ArrayList<String>();
		for(String col : cols) {
			String realcol = StringUtil.trim(col);
			// Drops any definition that mentions primary key, whether it is a table constraint or
			// a column marked inline; in the example above only name text remains.
			if(StringUtil.preg_match("(?i)primary +key", realcol)) {
				continue;
			}
			realcols.add(realcol);
		}
		return ArrayUtil.toArrayString(realcols);
	}
	public static String[] getKeys(String tablename) {
		String[] cols = desc(tablename);
		if(StringUtil.empty(cols)) {
			Logger.error(SQLiteSchemeSupport.class, "getKeys", "failed to get desc.");
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		for(String col : cols) {
			// The first space-separated token of each definition is taken as the column name, so
			// name text gives name.
			String[] detail = StringUtil.preg_split(" ", col);
			if(StringUtil.empty(detail)) {
				continue;
			}
			list.add(ArrayUtil.objectAt(detail, 0));
		}
		return ArrayUtil.toArrayString(list);
	}
	
}
