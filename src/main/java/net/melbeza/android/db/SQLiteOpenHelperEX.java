/*
 * Runs caller-supplied SQL when Android's SQLiteOpenHelper creates or upgrades the database:
 * onCreate executes createQuery and onUpgrade executes updateQuery, skipping either one when it is
 * null. The queries are static, so they apply to every instance and must be set with
 * setCreateQuery or setUpdateQuery before the helper first opens the database.
 */
package net.melbeza.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.melbeza.android.Logger;

/**
 * An extension class for {@code SQLiteOpenHelper}.<br />
 * This class supports create or update database on {@code SQLite}.
 */
public class SQLiteOpenHelperEX
extends
SQLiteOpenHelper
{

	/**
	 * Shared by all instances; each is a single SQL string handed to execSQL.
	 */
	public static String createQuery;
	public static String updateQuery;

	public SQLiteOpenHelperEX(Context context,
							  String name,
							  SQLiteDatabase.CursorFactory factory,
							  int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.trace(SQLiteOpenHelperEX.class, "onCreate", "begin.");
		if (SQLiteOpenHelperEX.createQuery != null) {
			Logger.trace(SQLiteOpenHelperEX.class, "onCreate", "query is '%s'.", SQLiteOpenHelperEX.createQuery);
			SQLiteDatabaseEX.execSQL(db, SQLiteOpenHelperEX.createQuery);
		}
		Logger.trace(SQLiteOpenHelperEX.class, "onCreate", "end.");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.trace(SQLiteOpenHelperEX.class, "onUpgrade", "begin.");
		// The version numbers are ignored, so the same query runs for any upgrade, for example 1
		// to 3 as well as 2 to 3.
		if (SQLiteOpenHelperEX.updateQuery != null) {
			Logger.trace(SQLiteOpenHelperEX.class, "onUpgrade", "query is '%s'.", SQLiteOpenHelperEX.updateQuery);
			SQLiteDatabaseEX.execSQL(db, SQLiteOpenHelperEX.updateQuery);
		}
		Logger.trace(SQLiteOpenHelperEX.class, "onUpgrade", "end.");
	}

	public static boolean setCreateQuery(String query) {
		SQLiteOpenHelperEX.createQuery = query;
		return true;
	}

	public static boolean setUpdateQuery(String query) {
		SQLiteOpenHelperEX.updateQuery = query;
		return true;
	}

	/**
	 * Returns true even when given null.
	 */
	public static boolean close(SQLiteOpenHelper sqlite) {
		if (sqlite == null) {
			return true;
		}
		sqlite.close();
		return true;
	}

}
