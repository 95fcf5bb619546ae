/*
 * Provides the write operations at the top of the SQLite class chain: insert, replace, update and
 * a bulk save. Single-record methods reject an empty record, open the database through begin, run
 * one ContentValues-based call, and return the result of end, which closes the database. An
 * exception from that call is logged, the database is closed, and false is returned. The bulk save
 * instead builds one replace statement from the table's keys and runs it through execute.
 */
package net.melbeza.android.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class SQLite
extends
SQLiteDeleteSupport
{

	public static boolean insert(String table, HashMapEX hash) {
		if (HashMapEX.empty(hash)) {
			Logger.error(SQLite.class, "insert", "record is empty.");
			return false;
		}
		SQLiteDatabase db = SQLite.begin();
		if (db == null) {
			Logger.error(SQLite.class, "insert", "failed to get sqlite database.");
			return false;
		}

		try {
			// insertOrThrow throws on failure such as a constraint conflict, which the catch turns
			// into false; the returned row id is only logged.
			long result = db.insertOrThrow(table, null, hash.getContentValue());
			Logger.trace(SQLite.class, "insert", "insert result is '%d'.", result);
		} catch (Exception e) {
			Logger.error(SQLite.class, "insert", "failed to insert record.");
			SQLite.end(db);
			return false;
		}

		return SQLite.end(db);
	}

	public static boolean save(String table, HashMapEX hash) {
		// Saving one record is a replace, so a row that clashes on a unique key is removed and the
		// new one inserted.
		return SQLite.replace(table, hash);
	}

	public static boolean save(String table, HashMapEX[] hashs) {
		if (HashMapEX.empty(hashs)) {
			Logger.error(SQLite.class, "save", "records is empty.");
			return false;
		}

		// Column order comes from getKeys(table), and values(keys, hash) renders each record in
		// that order, so keys id, name and two records give replace into t ( id, name ) values (
		// ... ), ( ... ).
		String[] keys = SQLite.getKeys(table);
		if (StringUtil.empty(keys)) {
			Logger.error(SQLite.class, "save", "failed to get scheme keys.");
			return false;
		}

		ArrayList<String> valueSet = new ArrayList<String>();
		for (HashMapEX hash : hashs) {
			valueSet.add(String.format("( %s )", SQLite.values(keys, hash)));
		}

		String query = String.format("replace into %s ( %s ) values %s",
				table,
				ArrayUtil.join(", ", keys),
				ArrayUtil.join(", ", valueSet)
		);
		Logger.trace(SQLite.class, "save", "query is '%s'.", query);

		if (!SQLite.execute(query)) {
			Logger.error(SQLite.class, "save", "failed to execute query.");
			return false;
		}
		return true;
	}

	public static boolean replace(String table, HashMapEX hash) {
		if (HashMapEX.empty(hash)) {
			Logger.error(SQLite.class, "replace", "record is empty.");
			return false;
		}
		SQLiteDatabase db = SQLite.begin();
		if (db == null) {
			Logger.error(SQLite.class, "replace", "failed to get sqlite database.");
			return false;
		}

		try {
			long result = db.replaceOrThrow(table, null, hash.getContentValue());
			Logger.trace(SQLite.class, "replace", "replace result is '%d'.", result);
		} catch (Exception e) {
			Logger.error(SQLite.class, "replace", "failed to replace record.");
			SQLite.end(db);
			return false;
		}

		return SQLite.end(db);
	}

	public static boolean update(String table, HashMapEX condition, HashMapEX hash) {
		if (HashMapEX.empty(hash)) {
			Logger.error(SQLite.class, "update", "record is empty.");
			return false;
		}
		SQLiteDatabase db = SQLite.begin();
		if (db == null) {
			Logger.error(SQLite.class, "update", "failed to get sqlite database.");
			return false;
		}

		try {
			// No selection args are passed, so the clause from where(condition) must be complete
			// on its own; the affected-row count is only logged.
			long result = db.update(table, hash.getContentValue(), SQLite.where(condition), null);
			Logger.trace(SQLite.class, "update", "update result is '%d'.", result);
		} catch (Exception e) {
			Logger.error(SQLite.class, "update", "failed to update record.");
			SQLite.end(db);
			return false;
		}

		return SQLite.end(db);
	}

}
