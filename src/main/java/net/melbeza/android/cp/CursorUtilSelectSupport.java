/*
 * Turns an Android Cursor's rows into an array of HashMapEX records, one per row, keyed by column
 * name, with every value rendered as a String. select checks the cursor and moves it to the first
 * row. It then checks that the column count matches the column names, copies each row while
 * advancing, and closes the cursor. The other methods guard against a null (or, for some, empty)
 * cursor and report it as false, -1 or null, and getString picks a conversion from the column's
 * type.
 */
package net.melbeza.android.cp;

import android.database.Cursor;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.ClassUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class CursorUtilSelectSupport {

	public static HashMapEX[] select(Cursor cursor) {
		// An empty cursor returns null without being closed; every later failure below closes the
		// cursor before returning null.
		if (CursorUtil.empty(cursor)) {
			Logger.error(CursorUtil.class, "select", "cursor is empty.");
			return null;
		}

		if (!CursorUtil.moveToFirst(cursor)) {
			Logger.error(CursorUtil.class, "select", "move to first failed.");
			CursorUtil.close(cursor);
			return null;
		}

		ArrayList<HashMapEX> records = new ArrayList<HashMapEX>();
		int column_count = CursorUtil.getColumnCount(cursor);
		if (column_count < 0) {
			Logger.error(CursorUtil.class, "select", "column count is invalid.");
			CursorUtil.close(cursor);
			return null;
		}

		String[] column_names = CursorUtil.getColumnNames(cursor);
		if (StringUtil.empty(column_names)) {
			Logger.error(CursorUtil.class, "select", "column name is invalid.");
			CursorUtil.close(cursor);
			return null;
		}

		// Both values come from the same cursor, so this rejects a mismatch between the count and
		// the names list, for example 3 columns but 2 names.
		if ((column_count != ArrayUtil.size(column_names))) {
			Logger.error(CursorUtil.class, "select", "column size is invalid.");
			CursorUtil.close(cursor);
			return null;
		}

		// A do-while is used because moveToFirst has already placed the cursor on the first row;
		// moveToNext returns false after the last row, which ends the loop.
		do {
			HashMapEX record = new HashMapEX();
			for (int i = 0; i < column_count; i = i + 1) {
				// Each value passes through getString(cursor, int), so numbers and blobs are
				// converted to text according to the column type.
				record.set(column_names[i], CursorUtil.getString(cursor, i));
			}
			records.add(record);
		} while (CursorUtil.moveToNext(cursor));
		if (!CursorUtil.close(cursor)) {
			Logger.error(CursorUtil.class, "select", "close failed.");
			return null;
		}
		return ArrayUtil.toArrayHashMapEX(records);
	}

	public static boolean moveToFirst(Cursor cursor) {
		if (cursor == null)
			return false;
		return cursor.moveToFirst();
	}

	public static boolean moveToNext(Cursor cursor) {
		if (cursor == null)
			return false;
		return cursor.moveToNext();
	}

	public static int getColumnCount(Cursor cursor) {
		if (CursorUtil.empty(cursor)) {
			Logger.error(CursorUtil.class, "getColumnCount", "cursor is null.");
			return -1;
		}
		return cursor.getColumnCount();
	}

	public static int getColumnIndex(Cursor cursor, String columnName) {
		if (CursorUtil.empty(cursor)) {
			Logger.error(CursorUtil.class, "getString", "cursor is null.");
			return -1;
		}
		return cursor.getColumnIndex(columnName);
	}

	/**
	 * Names are collected in index order, so names[i] belongs to column i, which select relies on
	 * when it pairs names with values.
	 */
	public static String[] getColumnNames(Cursor cursor) {
		if (CursorUtil.empty(cursor)) {
			Logger.error(CursorUtil.class, "getColumnNames", "cursor is empty.");
			return null;
		}

		ArrayList<String> columnName = new ArrayList<String>();

		for (int i = 0; i < cursor.getColumnCount(); i = i + 1) {
			columnName.add(cursor.getColumnName(i));
		}
		return ArrayUtil.toArrayString(columnName);
	}

	public static String getString(Cursor cursor, int columnIndex) {
		if (cursor == null) {
			Logger.error(CursorUtil.class, "getString", "cursor is null.");
			return null;
		}

		// Valid indices run from 0 to count - 1: with 3 columns, index 2 is accepted and index 3
		// is rejected.
		if ((columnIndex < 0) ||
			(columnIndex > (cursor.getColumnCount() - 1))
		) {
			Logger.error(CursorUtil.class, "getString", "invalid column index '%d'.", columnIndex);
			return null;
		}

		int type = CursorUtil.getType(cursor, columnIndex);

		if (type == Cursor.FIELD_TYPE_BLOB) {
			return StringUtil.toString(cursor.getBlob(columnIndex));
		}
		if (type == Cursor.FIELD_TYPE_FLOAT) {
			// A float column goes through String.valueOf, so 1.5 becomes 1.5 as text.
			return String.valueOf(cursor.getDouble(columnIndex));
		}
		if (type == Cursor.FIELD_TYPE_INTEGER) {
			// Integers are read as long and formatted with %d, so 42 becomes 42 with no decimal
			// point.
			return StringUtil.format("%d", cursor.getLong(columnIndex));
		}
		// String columns, and any type not matched above including null columns, fall through to
		// cursor.getString.
		return cursor.getString(columnIndex);
	}

	/**
	 * A column name the cursor does not know gives index -1 and a null result.
	 */
	public static String getString(Cursor cursor, String columnName) {
		int columnIndex = CursorUtil.getColumnIndex(cursor, columnName);
		if (columnIndex < 0) {
			Logger.error(CursorUtil.class, "getString", "invalid columnName '%s'.", columnName);
			return null;
		}

		return CursorUtil.getString(cursor, columnIndex);
	}

	/**
	 * Returns true in both cases; a null cursor is simply skipped.
	 */
	public static boolean close(Cursor cursor) {
		if (cursor == null)
			return true;
		cursor.close();
		return true;
	}

	/**
	 * ClassUtil.hasMethod checks for getType(int) before it is called; without it every column is
	 * reported as FIELD_TYPE_STRING, so getString reads all values with cursor.getString.
	 */
	public static int getType(Cursor cursor, int columnIndex) {
		if (ClassUtil.hasMethod(cursor, "getType", new Class<?>[] {int.class})) {
			return cursor.getType(columnIndex);
		} else {
			return Cursor.FIELD_TYPE_STRING;
		}
	}

	/**
	 * The name is looked up in the full list built by getColumnNames, so an empty cursor gives
	 * false.
	 */
	public static boolean has(Cursor cursor, String columnName) {
		if (CursorUtil.empty(cursor)) {
			Logger.error(CursorUtil.class, "has", "cursor is empty.");
			return false;
		}
		return ArrayUtil.inArray(columnName, CursorUtil.getColumnNames(cursor));
	}

}
