/*
 * Checks the content helpers against providers that Robolectric registers in place of the
 * system's. setUp installs one TableProvider, an in-memory table of three rows, under both the
 * contacts and the media authority. ContactUtil and MediaUtil therefore read the same rows, and
 * their results can be compared by display name. Conditions go in as HashMapEX maps of column to
 * value or to a comparison object, and results come back as arrays of HashMapEX rows. The last
 * test registers a ContentProviderEX subclass and queries its suggestion paths the way the search
 * framework builds them.
 */
package net.melbeza.android.cp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.math.GreaterThan;

/** ContentResolverUtil, CursorUtil, ContactUtil, MediaUtil and ContentProviderEX. */
@RunWith(RobolectricTestRunner.class)
public class ContentResolverUtilTest {

	/** A provider over one SQLite table, standing in for the system's contacts and media. */
	public static class TableProvider extends ContentProvider {
		private SQLiteDatabase db;

		@Override public boolean onCreate() {
			// create(null) opens an in-memory database, so each provider instance starts from the
			// same three rows.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table t (_id integer primary key, display_name text, starred integer)");
			db.execSQL("insert into t values (1, 'Ann', 1), (2, 'Bob', 0), (3, 'Cid', 1)");
			return true;
		}
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The Uri is ignored: every path of either authority reads table t, with the caller's
			// projection, where clause and sort order passed through.
			return db.query("t", projection, selection, args, null, null, order);
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A search provider as an app would derive it from ContentProviderEX. */
	public static class SuggestProvider extends ContentProviderEX {
		@Override protected synchronized Cursor fetchSuggest(String query, String[] projection) {
			// Returns one row built from the query text, with the map as extra data; the test
			// reads that map back from the intent data column.
			MatrixCursor cursor = new MatrixCursor(RESULT_SINGLE_COLUMN);
			cursor.addRow(result_single_row(1, query + "yo", new HashMapEX("city", "tokyo")));
			return cursor;
		}
	}

	@Before
	public void setUp() {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(TableProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Joins each row's display_name with single spaces, so the result shows row order; no rows
	 * give an empty string.
	 */
	private static String names(HashMapEX[] rows) {
		StringBuilder sb = new StringBuilder();
		for (HashMapEX row : rows) {
			sb.append(row.getString("display_name")).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void contactsAreSelectedByCondition() {
		// starred = 1 selects Ann and Cid. Adding display_name = Cid narrows the result to Cid,
		// and a column the table lacks does not stop the query.
		HashMapEX starred = new HashMapEX("starred", 1);
		assertEquals("Ann Cid", names(ContactUtil.get(starred)));
		starred.set("display_name", "Cid");
		starred.set("no_such_column", "x");
		assertEquals("Cid", names(ContactUtil.get(starred)));
		assertEquals("Ann Bob Cid", names(ContactUtil.get()));
	}

	@Test
	public void ormQueryAndCursorRules() {
		HashMapEX where = new HashMapEX();
		where.set("_id", new GreaterThan(1));
		assertEquals("Cid Bob", names(ContactUtil.get(new String[] {"display_name"}, where, "display_name desc")));
		assertEquals("Cid", names(MediaUtil.get(new HashMapEX("display_name", "Cid"))));
		// With only _id projected, each row map holds that single column.
		assertEquals(1, MediaUtil.get(new String[] {"_id"}, "_id desc")[0].size());
		assertArrayEquals(new String[] {"_id", "display_name", "starred"},
				ContentResolverUtil.getColumnNames(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
		// No matching row gives null rather than an empty array.
		assertNull(ContentResolverUtil.select(ContactsContract.Contacts.CONTENT_URI, "display_name=?", new String[] {"Zed"}));
		Cursor cursor = ContentResolverUtil.query(ContactsContract.Contacts.CONTENT_URI, new HashMapEX("_id", 2));
		// query returns the raw cursor; CursorUtil moves it, reads columns by name and gives null
		// for a column that is absent.
		assertTrue(CursorUtil.moveToFirst(cursor) && CursorUtil.has(cursor, "starred"));
		assertEquals("Bob", CursorUtil.getString(cursor, "display_name"));
		assertNull(CursorUtil.getString(cursor, "none"));
		CursorUtil.close(cursor);
		// A null cursor counts as closed.
		assertTrue(CursorUtil.isClosed(cursor) && CursorUtil.isClosed(null));
	}

	@Test
	public void providerAnswersSuggestionQuery() {
		String authority = "net.melbeza.android.amesh.suggest";
		Robolectric.setupContentProvider(SuggestProvider.class, authority);
		Uri base = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		// The search text is appended to the suggest query path, as the search framework does.
		HashMapEX[] rows = ContentResolverUtil.select(Uri.withAppendedPath(base, "TOK"));
		assertEquals(1, rows.length);
		assertEquals("tokyo", rows[0].getString(SearchManager.SUGGEST_COLUMN_TEXT_1));
		// The intent data column carries the extra map as text, whose bytes the HashMapEX
		// constructor turns back into the map.
		assertEquals("tokyo", new HashMapEX(rows[0].getString(SearchManager.SUGGEST_COLUMN_INTENT_DATA).getBytes()).getString("city"));
		// No search text, or a shortcut the subclass leaves alone: no cursor.
		assertNull(ContentResolverUtil.query(base));
		assertNull(ContentResolverUtil.query(Uri.parse("content://" + authority + "/"
				+ SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/x")));
	}
}
