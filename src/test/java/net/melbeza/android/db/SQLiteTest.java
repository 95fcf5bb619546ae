/*
 * Drives the static SQLite helper against real database files in the app's database directory.
 * Settings live in static holders, so setUp releases any open connection, clears SQLiteConfig, and
 * sets the create query and database name before the first call opens the file. tearDown puts the
 * version and queries back. Tests write and read through the table methods, through raw execute
 * followed by the fetch methods, and through asset copy and attach. They release the connection
 * whenever a new setting must take effect on the next open.
 */
package net.melbeza.android.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;

/** SQLite over a real database file, its scheme, assets and attach. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
		// Releasing first makes the settings below apply to a fresh connection, not one left open
		// by an earlier test.
		SQLite.release();
		SQLiteConfig.clear();
		SQLiteOpenHelperEX.setCreateQuery("create table frame (_id integer primary key, time text, rain integer)");
		SQLiteConfig.Database.set("rain.db");
	}

	@After
	public void tearDown() {
		SQLite.release();
		// version is static; resetting it to 1 keeps the version 2 upgrade in
		// schemeAndQueryHelpers out of other tests.
		SQLite.version = 1;
		SQLiteOpenHelperEX.setCreateQuery(null);
		SQLiteOpenHelperEX.setUpdateQuery(null);
	}

	/**
	 * Builds a column-to-value row of time and rain for insert, save and update.
	 */
	private static HashMapEX frame(String time, int rain) {
		HashMapEX row = new HashMapEX("time", time);
		row.set("rain", rain);
		return row;
	}

	@Test
	public void createInsertSelectCountDelete() {
		// The first insert opens the database, creating rain.db on disk with the frame table from
		// the create query.
		assertTrue(SQLite.insert("frame", frame("202401011200", 0)));
		assertTrue(SQLite.insert("frame", frame("202401011205", 3)));
		assertTrue(app.getDatabasePath("rain.db").isFile());
		assertEquals(2, SQLite.count("frame"));
		HashMapEX[] rows = SQLite.selectAll("frame", new HashMapEX("rain", 3));
		assertEquals(1, rows.length);
		assertEquals("202401011205", rows[0].getString("time"));
		assertTrue(SQLite.delete("frame", new HashMapEX("time", "202401011200")));
		assertEquals(1, SQLite.count("frame"));
		// selectCol with a null condition reads one column of the remaining row, and returns it as
		// a string even though the column is an integer.
		assertEquals("3", SQLite.selectCol("frame", null, "rain"));
	}

	@Test
	public void schemeAndQueryHelpers() {
		assertTrue(SQLite.hasTable("frame"));
		assertFalse(SQLite.hasTable("none"));
		assertArrayEquals(new String[] {"time text", "rain integer"}, SQLite.desc("frame"));
		assertArrayEquals(new String[] {"time", "rain"}, SQLite.getKeys("frame"));
		// save writes every row in one replace statement, quotes doubled.
		assertTrue(SQLite.save("frame", new HashMapEX[] {frame("O'Neil", 1), frame("b", 2)}));
		assertEquals("1", SQLite.selectCol("frame", new HashMapEX("time", "O'Neil"), "rain"));
		assertTrue(SQLite.update("frame", new HashMapEX("time", "b"), frame("b", 5)));
		assertTrue(SQLite.isExist("frame", new HashMapEX("rain", 5)));
		// After the update only the O'Neil row has rain below 5, so the random pick among matches
		// is fixed.
		assertEquals("O'Neil", SQLite.random("frame", "rain < 5").getString("time"));
		assertNull(SQLite.selectRow("frame", new HashMapEX("time", "none")));
		// execute takes any statement and reports whether it ran; here it removes the updated row,
		// leaving one row with rain above 0.
		assertTrue(SQLite.execute("delete from frame where rain = 5"));
		assertEquals(1, SQLite.count("frame", "rain > 0"));
		assertTrue(SQLite.delete("frame"));
		assertEquals(0, SQLite.count("frame"));
		// A BLOB column reads back as its bytes.
		assertTrue(SQLite.execute("insert into frame (time, rain) values (x'616d657368', 1)"));
		assertEquals("amesh", SQLite.selectCol("frame", null, "time"));
		assertTrue(SQLite.delete("frame"));
		// A new version runs the update query on the existing file.
		SQLite.release();
		SQLite.version = 2;
		SQLiteOpenHelperEX.setUpdateQuery("alter table frame add column note text");
		assertArrayEquals(new String[] {"time", "rain", "note"}, SQLite.getKeys("frame"));
	}

	@Test
	public void writesThatSQLiteRejectsReturnFalse() {
		// A missing table and an unknown column both make SQLite fail; the helper returns false
		// instead of throwing.
		assertFalse(SQLite.insert("none", frame("202401011200", 0)));
		assertTrue(SQLite.insert("frame", frame("202401011200", 0)));
		assertFalse(SQLite.update("frame", new HashMapEX("rain", 0), new HashMapEX("snow", 1)));
	}

	@Test
	public void fetchAllColKeepsRowsAfterANull() {
		// execute runs the select and keeps its result. fetchAllCol then reads one column of every
		// row; the first row, ordered by rain, yields null and the read goes on to b.
		assertTrue(SQLite.execute("insert into frame (time, rain) values (null, 1), ('b', 2)"));
		assertTrue(SQLite.execute("select time from frame order by rain"));
		assertArrayEquals(new String[] {null, "b"}, SQLite.fetchAllCol("time"));
	}

	@Test
	public void selectsLargerThanOneCursorWindowAreReadWhole() {
		// printf('%01000d', i) zero-pads each number to 1000 characters, so 3000 rows carry about
		// 3,000,000 characters, more than one cursor window.
		assertTrue(SQLite.execute("insert into frame (time, rain) with recursive n(i) as (select 1 union all"
			+ " select i + 1 from n where i < 3000) select printf('%01000d', i), i from n"));
		assertTrue(SQLite.execute("select time from frame"));
		assertEquals(3000, SQLite.fetchAll().length);
	}

	@Test
	public void wideNumbersReadWhole() {
		assertTrue(SQLite.execute("create table reading (taken integer, level real)"));
		HashMapEX row = new HashMapEX();
		// 3000000000 exceeds the int maximum of 2147483647, so it must be stored and read back as
		// a long; the real must come back as its full text, 12345.678.
		row.set("taken", 3000000000L);
		row.set("level", 12345.678);
		assertTrue(SQLite.insert("reading", row));
		HashMapEX[] rows = SQLite.selectAll("reading");
		assertEquals("3000000000", rows[0].getString("taken"));
		assertEquals("12345.678", rows[0].getString("level"));
	}

	@Test
	public void databaseFromAssetsAndAttach() {
		// There is no create query; the tables come from the copied asset file.
		SQLiteOpenHelperEX.setCreateQuery(null);
		// copyIfNotExist copies the asset into the database directory only when the file is
		// missing.
		SQLiteConfig.Assets.copyIfNotExist("databases/sample.db");
		SQLiteConfig.Database.set("sample.db");
		HashMapEX[] rows = SQLite.selectAll("sample");
		assertEquals(2, rows.length);
		assertEquals("second", rows[1].getString("name"));
		assertTrue(app.getDatabasePath("sample.db").isFile());
		// Copied once if missing, rows added since stay; copy() overwrites it at the next start.
		assertTrue(SQLite.insert("sample", new HashMapEX("name", "third")));
		// Reopening keeps the inserted third row because the file already exists. copy() then
		// overwrites the file on the next open, back to two rows.
		SQLite.release();
		assertEquals(3, SQLite.count("sample"));
		SQLite.release();
		SQLiteConfig.Assets.copy("databases/sample.db");
		assertEquals(2, SQLite.count("sample"));
		// Another database of the same directory, attached under its name.
		SQLite.release();
		SQLiteOpenHelperEX.setCreateQuery("create table frame (_id integer primary key, time text, rain integer)");
		SQLiteConfig.Assets.clear();
		SQLiteConfig.Database.set("rain.db");
		// sample.db is attached to rain.db under the name sample, so its table is reached as
		// sample.sample.
		SQLiteConfig.Attach.set("sample.db");
		assertEquals(2, SQLite.count("sample.sample"));
		// A missing asset stops initialisation.
		SQLite.release();
		SQLiteConfig.Attach.clear();
		// A copy from an asset that does not exist stops initialisation, so even a valid insert
		// returns false.
		SQLiteConfig.Assets.copy("databases/none.db");
		assertFalse(SQLite.insert("frame", frame("x", 1)));
	}
}
