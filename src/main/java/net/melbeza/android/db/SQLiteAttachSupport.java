/*
 * Attaches each database file configured in SQLiteConfig.Attach to the writable database under its
 * stored alias, stopping at the first failure; with nothing configured it succeeds at once.
 */
package net.melbeza.android.db;

import net.melbeza.android.Logger;

public class SQLiteAttachSupport
extends
SQLiteStatusSupport
{

	protected static boolean attach() {
		if (!SQLiteConfig.Attach.has()) {
			return true;
		}

		for (String file : SQLiteConfig.Attach.get()) {
			if (!SQLiteAttachSupport.attach(file, SQLiteConfig.Attach.getAs(file))) {
				return false;
			}
		}
		return true;
	}

	public static boolean attach(String file, String as) {
		// The path is quoted but the alias is inserted bare, so path /x/b.db with alias b gives
		// attach '/x/b.db' as b.
		String query = String.format("attach '%s' as %s", file, as);
		Logger.trace(SQLiteAttachSupport.class, "attach", "attach query is '%s'.", query);
		// execSQL returns false only for a null database or query; SQL errors surface as
		// exceptions.
		return SQLiteDatabaseEX.execSQL(
				SQLite.sqlite.getWritableDatabase(),
				query
		);
	}

}
